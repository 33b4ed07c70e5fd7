/*
 * Lets the user search reservations by phone number and shows matches in two lists, one for
 * technician bookings and one for room bookings. onCreate reads the user's permission list into an
 * AuthorityBean, builds the search bar and lists, and attaches item listeners. search posts
 * searchPhone to the server, and SearchResultHandler refills the techs and rooms lists that the
 * two adapters display. The loading view covers loading, errors and empty results, while
 * contentLayout stays hidden until a search succeeds.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.SearchAppointmentAdapter;
import com.valdatro.magician.adapter.SearchAppointmentRoomAdapter;
import com.valdatro.magician.bean.AppointmentBean;
import com.valdatro.magician.bean.AuthorityBean;
import com.valdatro.magician.bean.SearchListBean;
import com.valdatro.magician.bean.SearchRoomBean;
import com.valdatro.magician.bean.SearchTechBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.ChildLevelInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.LevelListInfo;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.AdapterListView;
import com.valdatro.magician.widget.CustomEdittext;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：搜索项目列表界面
 */
public class AppointmentSearchActivity extends BaseActivity implements View.OnTouchListener{

    /**
     * Query sent by search as the telephone parameter; starts empty.
     */
    String searchPhone = "";
    /**
     * Permission flags filled by initData; every flag stays false when the needed entries are
     * missing from the permission list.
     */
    AuthorityBean authority;
    TextView searchActionView;
    CustomLoadingView loadingView;//加载框
    private AdapterListView techListView;//技师点钟
    private AdapterListView roomListView;//房间点钟
    private SearchAppointmentAdapter techAdapter;
    private SearchAppointmentRoomAdapter roomAdapter;
    private RelativeLayout contentLayout;
    private LinearLayout techContent;
    private LinearLayout roomContent;
    private int selectedTechIndex = -1;//技师选中项 默认-1
    private int selectedRoomIndex = -1;//房间选中项 默认-1

    private List<AppointmentBean> appointments = new ArrayList<>();

    /**
     * Both adapters are built on these list objects, so the handler refills them in place and then
     * notifies the adapters.
     */
    List<SearchTechBean> techs = new ArrayList<>();//技师点钟集合
    List<SearchRoomBean> rooms = new ArrayList<>();//房间点钟集合
    /**
     * The handler keeps only a weak reference back, so a reply arriving after the activity is gone
     * is dropped.
     */
    private TypedHandler searchHandler = new SearchResultHandler(this);

    private static class SearchResultHandler extends TypedHandler {
        WeakReference<AppointmentSearchActivity> activityRef;

        public SearchResultHandler(AppointmentSearchActivity activity) {
            activityRef = new WeakReference<AppointmentSearchActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AppointmentSearchActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // The loading view is dismissed for every reply, success or failure, before the result
            // is inspected.
            activity.loadingView.dismiss();
            NetInfo data = (NetInfo) msg.obj;
            int type = msg.what;
            // Code 0 is success, -100 carries a server message shown as is, and any other code
            // gets a generic network toast; only success touches the lists.
            if (data.getCode() == 0) {
                activity.contentLayout.setVisibility(View.VISIBLE);
                SearchListBean bean = JSON.parseObject(data.getData(), SearchListBean.class);
                // Both lists are replaced rather than merged, so each search shows only its own
                // results.
                activity.rooms.clear();
                activity.techs.clear();
                activity.rooms.addAll(bean.getResult_room());
                activity.techs.addAll(bean.getResult_tech());

                // Each section is hidden when its list is empty; for example, 2 rooms and 0 techs
                // shows only the room section.
                if (activity.rooms.size() <= 0) {
                    activity.roomContent.setVisibility(View.GONE);
                } else {
                    activity.contentLayout.setVisibility(View.VISIBLE);
                    activity.roomContent.setVisibility(View.VISIBLE);

                }

                if (activity.techs.size() <= 0) {
                    activity.techContent.setVisibility(View.GONE);
                } else {
                    activity.contentLayout.setVisibility(View.VISIBLE);
                    activity.techContent.setVisibility(View.VISIBLE);
                }

                // With no matches at all, contentLayout is already visible but both sections are
                // gone, and the loading view shows the no-results message.
                if (activity.techs.size() <= 0 && activity.rooms.size() <= 0) {
                    activity.loadingView.setVisibility(View.VISIBLE);
                    activity.loadingView.showNoContent("搜索无结果", 0);
                } else {
                    activity.contentLayout.setVisibility(View.VISIBLE);
                }

                activity.techAdapter.notifyDataSetChanged();
                activity.roomAdapter.notifyDataSetChanged();
            } else if (data.getCode() == -100) {
                ToastMessages.showCustomMessage(data.getMsg());
            } else {
                ToastMessages.showCustomMessage("网络开小差");
            }
        }
    }

    private void initData() {
        authority = new AuthorityBean();
        List<ChildLevelInfo> lists = null;
        // lists ends up as the home entry's (100001) children if it is granted; otherwise the
        // method returns with no flags set.
        for (int i = 0; i < MagicianUserInfo.getInstance(this).getPurview_list().size(); i++) {
            if (MagicianUserInfo.getInstance(this).getPurview_list().get(i).getParent_module_id() == 100001) {
                lists = MagicianUserInfo.getInstance(this).getPurview_list().get(i).getChild_list();
            }
        }
        if (lists == null)
            return;
        // Within the matched entry, the first child with id 201003 supplies the entries that
        // decide the flags below.
        List<ChildLevelInfo> childLists = null;
        for (ChildLevelInfo childInfo : lists) {
            if (childInfo.getParent_module_id() == 201003) {
                childLists = childInfo.getChild_list();
                break;
            }
        }

        if (childLists != null) {
            for (ChildLevelInfo listInfo : childLists) {
                if (listInfo.getParent_module_id() == 201012) {
                    authority.setAdd(true);
                }
                if (listInfo.getParent_module_id() == 201014) {
                    authority.setDelete(true);
                }
                if (listInfo.getParent_module_id() == 201013) {
                    authority.setModify(true);
                }
                // Query is granted whenever that child list has at least one entry, whatever its
                // ids; add, delete and modify each need their own id.
                authority.setQuerry(true);
            }
        }
    }

    /**
     * Must run after setContentView, since every view here is looked up in that layout.
     */
    private void initView() {
        setupSearchBar();
        getSearchView().setVisibility(View.VISIBLE);
        techListView = (AdapterListView) findViewById(R.id.tech_listview);
        roomListView = (AdapterListView) findViewById(R.id.room_listview);
        loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
        loadingView.setTransparentMode(2);
        loadingView.dismiss();
        loadingView.setmReloadCallback(new ReloadDataListener(this));

        roomContent = (LinearLayout) findViewById(R.id.room_content);
        techContent = (LinearLayout) findViewById(R.id.tech_content);

        techAdapter = new SearchAppointmentAdapter(techs, this);
        roomAdapter = new SearchAppointmentRoomAdapter(rooms, this);
        techListView.setAdapter(techAdapter);
        roomListView.setAdapter(roomAdapter);
        contentLayout = (RelativeLayout) findViewById(R.id.content_rl);
        // Hidden until the first successful reply makes it visible.
        contentLayout.setVisibility(View.GONE);

        // Both lists share this activity's onTouch, which swallows move gestures.
        techListView.setOnTouchListener(this);
        roomListView.setOnTouchListener(this);
    }

    /**
     * 动态设置listview的高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null) {
            return;
        }
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Rows are built fresh through getView and measured with unspecified specs, then summed
        // with one divider between each pair; for example, 3 rows of 60 px and a 2 px divider give
        // 180 + 2 × 2 = 184.
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        // Expects the list to already have layout params, which it has once it sits in a parent.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_search);
        // initData runs first so permissions exist before views and listeners; initView must come
        // before setItemClickListeners, which uses the list views it finds.
        initData();
        initView();
        setItemClickListeners();
        // Without a network only a toast is shown; the screen still opens, and a later search
        // shows the error view.
        if (!NetworkUtils.hasNetWork()) {
            ToastMessages.showCustomMessage("当前网络不可用，请检查您的网络设置");
        }
    }

    /**
     * 设置子项的点击事件
     */
    private void setItemClickListeners() {
        techListView.setOnItemClickListener(new AppointmentSearchItemClickListener(this));
        roomListView.setOnItemClickListener(new AppointmentSearchRoomItemClickListener(this));
    }

    private void setupSearchBar() {
        // The right-hand text view becomes a cancel action, and the edit text accepts digits only
        // and gets focus, text-change and click handlers.
        searchActionView = getRightTextView();
        searchActionView.setText("取消");
        searchActionView.setVisibility(View.VISIBLE);
        final CustomEdittext editText = getEdittext();
        editText.setHint("请输入手机号后四位");
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setOnFocusChangeListener(new SearchFocusListener(this, editText));

        editText.addTextChangedListener(new PhoneSearchWatcher(this, editText));

        searchActionView.setOnClickListener(new AppointmentSearchClickListener(this, editText));

    }

    /**
     * Package-private so other classes in this package can start a search. Shows the loading view
     * unless it is already showing, then posts searchPhone; without a network it switches the
     * loading view to its error state, whose reload callback was set in initView.
     */
    final void search() {
        if (NetworkUtils.hasNetWork()) {
            if (!loadingView.isShowing()) {
                loadingView.showLoading();
            }
            requestSearch(searchPhone);
        } else {
            loadingView.showError();
        }
    }

    /**
     * 后台网络搜索项目
     */
    private void requestSearch(String phone) {
        // The reply is delivered to searchHandler as a NetInfo in msg.obj.
        String url = "https://server.example/api1.9.3/pre/reserve_order_search.aspx";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("telephone", phone);
        HttpClientConnector.HttpClientRequestCommon(url, params, searchHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Move events are consumed so the lists do not scroll on their own; other events return
        // false so taps still reach the item click listeners.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return false;
    }
}
