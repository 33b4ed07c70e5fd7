/*
 * Searches for either lock cards ("锁牌") or rooms, chosen by the int extra under entryTypeKey: 0
 * selects cards and any other value selects rooms. onCreate reads that type before initView,
 * because initView and SearchResultHandler both branch on entryType, and only the adapter for the
 * chosen mode is ever created. Tapping the right text label either closes the screen while it
 * reads "取消", or hides the keyboard, checks the keyword and calls RequestSearchData.
 * RequestSearchData posts to one of two endpoints with the handler, and the handler's case 3
 * branch fills the matching adapter or switches loadingView to error or no-content.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.QueryCardAdapter;
import com.valdatro.magician.adapter.RoomListAdapter;
import com.valdatro.magician.bean.NewCardBean;
import com.valdatro.magician.bean.QueryCardBean;
import com.valdatro.magician.bean.QueryRoomBean;
import com.valdatro.magician.bean.RoomBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshGridView;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomEdittext;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class CurstomQuerySearchNewActivity extends BaseActivity implements View.OnClickListener{


    private PullToRefreshGridView refreshView;
    private GridView gridView;
    public QueryCardAdapter cardAdapter;
    public RoomListAdapter roomAdapter;
    private ArrayList<QueryCardBean> cardList;
    private ArrayList<QueryRoomBean> roomList;
    private CustomLoadingView loadingView;
    /**
     * Set in initView for the chosen mode: with a 1080 px display and dip2px(20) = 60, cards get
     * (1080 - 240) / 3 = 280; with dip2px(5) = 15, rooms get (1080 - 15) / 3 - 15 = 340.
     */
    public int columnWidth;
    /**
     * Only assigned in card mode; stays 0 for rooms.
     */
    public float bitmapRatio;
    CustomEdittext searchEdit;
    TextView searchActionView;

    /**
     * 查询类型:
     */
    public static String entryTypeKey = "entryType";

    /**
     * 0 means lock-card search and anything else means room search; it falls back to 0 when the
     * intent has no entryTypeKey extra.
     */
    int entryType = 0;

    /**
     * Created at field initialisation with this activity, which it holds only through a
     * WeakReference.
     */
    private SearchResultHandler handler = new SearchResultHandler(this);


    /**
     * 搜索栏
     */
    private void setupSearchBar() {
        // onClick finishes the activity while this label reads "取消", so the label text decides
        // whether a tap closes the screen or searches.
        searchActionView = getRightTextView();
        searchActionView.setText("取消");
        searchActionView.setVisibility(View.VISIBLE);
        final CustomEdittext editText = getEdittext();
        // Both listeners get the activity and the edit text, so they can act on the search bar
        // from outside this class.
        editText.setOnFocusChangeListener(new CurstomQuerySearchFocusChangeListener(this, editText));
        editText.addTextChangedListener(new CurstomQuerySearchTextWatcher(this, editText));
    }


    /**
     * Must run after setContentView, because it looks up views by id, and after entryType is read,
     * because hints, input type and adapters depend on it.
     */
    private void initView() {
        setupSearchBar();
        getSearchView().setVisibility(View.VISIBLE);
        searchEdit = (CustomEdittext)getSearchView().findViewById(R.id.editText_search);
        // Card mode gets a numeric keyboard and the scan button; room mode keeps the default input
        // type.
        if (entryType == 0) { // 锁牌
            searchEdit.setHint("请输入锁牌号");
            setScanVisible();
            searchEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else { // 房间
            searchEdit.setHint("请输入房间号");
        }

        getRightTextView().setVisibility(View.VISIBLE);
        getRightTextView().setOnClickListener(this);

        // Made visible and then hidden, so it ends hidden but still has the back listener
        // attached.
        getLeftImageVew().setVisibility(View.VISIBLE);
        getLeftImageVew().setVisibility(View.GONE);
        getLeftImageVew().setOnClickListener(new CurstomQuerySearchBackListener(this));
        setScanCompletedListener(new CurstomQueryScanListener(this));

        // The loading view stays dismissed until a search starts.
        loadingView = (CustomLoadingView) findViewById(R.id.loading_id);
        loadingView.dismiss();
        refreshView = (PullToRefreshGridView) findViewById(R.id.list_view_id);
        gridView = refreshView.getRefreshableView();
        if (entryType == 0) {
            columnWidth = (DensityUtils.getDisplayWidth(this) - DensityUtils.dip2px(this, 20) * 4) / 3;
            bitmapRatio = ColorUtils.GetBitmapWHRate(R.mipmap.card1);
            // Only cardAdapter is created here, so roomAdapter stays null in card mode, and the
            // reverse holds in room mode.
            cardList = new ArrayList<QueryCardBean>();
            cardAdapter = new QueryCardAdapter(cardList, this);
            gridView.setAdapter(cardAdapter);
        } else {
            int db_width = DensityUtils.getDisplayWidth(this);
            int leftWidth = DensityUtils.dip2px(this, 5);
            columnWidth = (db_width - leftWidth)/3 - leftWidth;
            // Shifts the grid right by the same 5 dp margin that was taken off the column width.
            setmartinLeft(leftWidth);
            roomList = new ArrayList<QueryRoomBean>();
            roomAdapter = new RoomListAdapter(roomList, this);
            gridView.setAdapter(roomAdapter);
        }
    }
    // 请求搜索数据(锁牌或房间)
    public void RequestSearchData(String param){
        HashMap<String, Object> params;
        // param arrives trimmed and non-empty from onClick; the loading view is shown before the
        // request so the handler can dismiss or replace it.
        loadingView.showLoading();
        String url = "";
        // Cards are looked up by "lcardcode"; rooms send "keyword" plus a fixed "type" of 0 to a
        // different endpoint.
        if (entryType == 0) {
            params = new HashMap<String, Object>();
            params.put("lcardcode",param);
            url = "https://appshop.example/api2.0/order/searchlcardtechno.aspx";
        } else {
            params = new HashMap<String, Object>();
            params.put("keyword",param);
            params.put("type",0);
            url = "https://appshop.example/api2.0/room/room.aspx";
        }
        // The handler's case 3 branch is the one that handles search results and clears the
        // loading state.
        handler.setCurrentType(3);
        HttpClientConnector.HttpClientRequestCommon(url, params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so it has no effect.
        switch (v.getId()) {
         }



        // While the label reads "取消", a tap only closes the screen; any other text makes the tap a
        // search.
        if(getRightTextView().getText().equals("取消")){
            finish();
            return;
        }else{
            /**
             * 有焦点获取无焦点
             */
            searchActionView.setFocusable(true);
            searchActionView.setFocusableInTouchMode(true);
            searchActionView.requestFocus();

            /**
             * 键盘收缩
             */

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() can be null and its window token can be null;
            // hideSoftInputFromWindow needs a token, so both are checked.
            if(imm.isActive()&&getCurrentFocus()!=null){
                if (getCurrentFocus().getWindowToken()!=null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }


        if (v == getRightTextView()) {
            String keyword = searchEdit.getText().toString().trim();
            // An empty or whitespace-only keyword shows a prompt instead of a request; entryType 1
            // gets the room prompt and every other value gets the card prompt.
            if (!TextUtils.isEmpty(keyword)) {
                // The request goes out only when the network check passes; that check shows its
                // own toast.
                if (NetworkUtils.checkNetworkWithToast()) {
                    RequestSearchData(keyword);
                }
            } else {
                if (entryType == 1) {
                    ToastMessages.showCustomMessage("请输入房间号");
                } else {
                    ToastMessages.showCustomMessage("请输入锁牌号");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        // Read before setContentView and initView so the layout setup sees the right mode.
        entryType = getIntent().getIntExtra(entryTypeKey,0);
        setContentView(R.layout.activity_curstom_query_search_new);
        initView();
    }



    /**
     * Static, with only a WeakReference to the activity, so a pending response does not keep a
     * finished activity reachable.
     */
    public static class SearchResultHandler extends TypedHandler {
        private WeakReference<Activity> activityRef;
        public SearchResultHandler(Activity activity) {
            super(activity);
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the activity has been collected, the response is dropped.
            if (activityRef.get() == null) {
                return;
            }
            CurstomQuerySearchNewActivity activity = (CurstomQuerySearchNewActivity) activityRef.get();
            NetInfo info;
            switch (msg.what) {
                // Parses the data as a single object; when that succeeds it sets a new empty list
                // on the current mode's adapter, which empties the grid.
                case 2:
                    info = (NetInfo) msg.obj;
                    if (info == null) {
                        return;
                    }
                    if (info.getCode() == 0) {
                        try {
                            if (activity.entryType == 0) {
                                NewCardBean res = JSON.parseObject(info.getData(), NewCardBean.class);
                                if (res != null) {
                                    ArrayList<QueryCardBean> list = new ArrayList<>();
                                    activity.cardAdapter.setAdapter(list);
                                    activity.cardAdapter.notifyDataSetChanged();
                                }
                            } else {
                                RoomBean res = JSON.parseObject(info.getData(), RoomBean.class);
                                if (res != null) {
                                    ArrayList<QueryRoomBean> list = new ArrayList<>();
                                    activity.roomAdapter.setAdapter(list);
                                    activity.roomAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (JSONException e) {
                            //数据解析失败
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 3:
                    info = (NetInfo) msg.obj;
                    if (info == null) {
                        return;
                    }
                    // Codes -2 and -1 show the error state; 0 fills results; -100 toasts the
                    // server message and shows no content; any other code shows no content.
                    if (info.getCode() == -2) {
                        activity.loadingView.showError();
                    } else if (info.getCode() == -1) {
                        activity.loadingView.showError();
                    } else if (info.getCode() == 0) {
                        activity.loadingView.dismiss();
                        try {
                            if (activity.entryType == 0) {
                                // Each NewCardBean is copied field by field into a QueryCardBean:
                                // hand card number, peer code, room number and send time.
                                ArrayList<NewCardBean> res = (ArrayList<NewCardBean>) JSON.parseArray(info.getData(), NewCardBean.class);
                                ArrayList<QueryCardBean> list = new ArrayList<>();
                                // Only a null parse result shows "搜索无结果"; an empty array replaces
                                // the grid with an empty list instead.
                                if (res != null) {
                                    for (int i=0; i < res.size(); i ++) {
                                        QueryCardBean cardBean = new QueryCardBean();
                                        cardBean.setCardNum(res.get(i).getHand_card_No());
                                        cardBean.setPeercode(res.get(i).getPeercode());
                                        cardBean.setRoomNum(res.get(i).getRoom_no());
                                        cardBean.setTime(res.get(i).getSend_hand_card_time());
                                        list.add(cardBean);
                                    }
                                    activity.cardAdapter.setAdapter(list);
                                    activity.cardAdapter.notifyDataSetChanged();
                                } else {
                                    activity.loadingView.showNoContent("搜索无结果", 0);
                                }

                            } else {
                                ArrayList<QueryRoomBean> res = (ArrayList<QueryRoomBean>) JSON.parseArray(info.getData(), QueryRoomBean.class);
                                if (res != null) {
                                    // Room results are parsed straight into QueryRoomBean and
                                    // handed to the adapter without conversion.
                                    activity.roomAdapter.setAdapter(res);
                                    activity.roomAdapter.notifyDataSetChanged();
                                } else {
                                    activity.loadingView.showNoContent("搜索无结果", 0);
                                }

                            }
                        } catch (JSONException e) {
                            //数据解析失败
                            activity.loadingView.showError();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (info.getCode() == -100) {
                        ToastMessages.showCustomMessage(info.getMsg());
                        activity.loadingView.showNoContent("搜索无结果", 0);
                    } else {
                        activity.loadingView.showNoContent("搜索无结果", 0);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Casts to RelativeLayout.LayoutParams, so the grid's parent must be a RelativeLayout; it
     * needs refreshView to be assigned first, and writes the params back to the same view found by
     * id.
     */
    public void setmartinLeft(int leftW){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) refreshView.getLayoutParams();
        layoutParams.leftMargin = leftW;
        PullToRefreshGridView listview = (PullToRefreshGridView) findViewById(R.id.list_view_id);
        listview.setLayoutParams(layoutParams);
    }


}
