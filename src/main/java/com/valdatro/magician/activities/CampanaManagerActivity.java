/*
 * Shows a paged list of work orders waiting for a technician, with pull-to-refresh, swipe actions
 * on rows and a title-bar action sheet. onCreate first reads the user's permission tree into three
 * flags, then initView builds the list and requests page 1. Each of the four request methods sets
 * a type on the shared CampanaHandler before posting. The handler switches on msg.what: 1 replaces
 * the list, 2 appends rows and advances pageNum, 3 removes the row at cancelIndex, and 4 reloads
 * page 1. The refresh, swipe and reload listeners built in initView each hold this activity.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.CampanaManagerAdapter;
import com.valdatro.magician.bean.CampanaInfoBean;
import com.valdatro.magician.info.CampanaListInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.actionsheet.ActionSheet;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 待安排技师的工单列表
 *
 */
public class CampanaManagerActivity extends BaseFragmentActivity implements View.OnClickListener, ActionSheet.ActionSheetListener {

    private ListView listView;
    private CampanaManagerAdapter adapter;
    /**
     * Left package-private, like campanaList, loadingView and pageNum, because the nested handler
     * and the listener classes read or write these fields directly.
     */
    PullToRefreshListView refreshView;
    /**
     * Replaced as a whole by each successful first-page reply and handed to the adapter.
     * cancelOrder and setTopOrder look up orders in it by row position.
     */
    ArrayList<CampanaInfoBean> campanaList;
    int selectedIndex;
    CustomLoadingView loadingView; // 加载中的浮层
    private TextView tipText; // 提示文字
    /**
     * Permission flags start false, and only loadPurviews sets them to true. They are filled
     * before initView creates the adapter.
     */
    private boolean arrangeTech = false;
    private boolean delOrder = false;
    private boolean setTop = false;

    /**
     * The cancel reply (type 3) removes the row at this index, so it has to point at the cancelled
     * order by the time that reply arrives.
     */
    int cancelIndex;
    /**
     * One handler serves all four requests. Each request overwrites its current type just before
     * sending, and the handler keeps only a weak reference back to this activity.
     */
    private CampanaHandler mHandler = new CampanaHandler(this);

    /**
     * Hidden in initView; a click on it still opens the action sheet through onClick.
     */
    TextView rightButton;

    /**
     * Next page to request. Page 1 is always fetched by loadFirstPage, so this starts at 2 and is
     * reset to 2 on each successful first page. It grows by one for each non-empty next page, so
     * after two non-empty next pages it is 4.
     */
    private int pageNum = 2;

    /**
     * Builds the list, adapter and listeners, then sends the page-1 request only when the network
     * is connected; otherwise the loading view shows its error state. The reload callback is
     * attached in both cases.
     */
    private void initView() {
        loadingView = (CustomLoadingView) findViewById(R.id.loading_id);
        tipText = (TextView) findViewById(R.id.tip_text_id);
        setTitleText("待安排技师");
        Drawable rightIcon = getResources().getDrawable(R.mipmap.member_info_title_right_bg);
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to its intrinsic
        // width and height first.
        rightIcon.setBounds(0, 0, rightIcon.getIntrinsicWidth(), rightIcon.getIntrinsicHeight());
        rightButton = getTv_right();
        rightButton.setVisibility(View.GONE);
        rightButton.setCompoundDrawables(null, null, rightIcon, null);
        refreshView = (PullToRefreshListView) findViewById(R.id.list_id);
        refreshView.setOnRefreshListener(new CampanaManagerRefreshListener(this));
        listView = refreshView.getRefreshableView();
        listView.setDivider(new ColorDrawable(ColorUtils.GetColor(R.color.appointment_dividers_color))); //设置分割线
        // ListView divider height is given in pixels.
        listView.setDividerHeight(20);
        campanaList = new ArrayList<>();
        // The adapter starts with this empty list instance. Later first-page replies pass a new
        // list through adapter.setAdapter instead of filling this one.
        adapter = new CampanaManagerAdapter(campanaList, this);
        adapter.setOnSwipeButtonClickListener(new CampanaDeleteListener(this));
        listView.setAdapter(adapter);
        if (NetworkUtils.isNetworkerConnect()) {
            // The request goes out before the loading state is shown. Its reply arrives later on
            // mHandler, which then dismisses the loading view or switches it to another state.
            loadFirstPage();
            loadingView.showLoading();
        } else {
            loadingView.showError();
        }
        loadingView.setmReloadCallback(new CampanaReloadListener(this));
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 with a non-zero bill_id is handled. The matching order is removed
        // from the adapter's list by bill_item_id, not by the new_bill_item_id that the server
        // requests use.
        if (resultCode == 2) {
            int id = data.getIntExtra("bill_id", 0);
            if (id != 0) {
                if (adapter != null && adapter.getmList() != null) {
                    for (int i = 0; i < adapter.getmList().size(); i++) {
                        if (adapter.getmList().get(i).getBill_item_id() == id) {
                            adapter.getmList().remove(i);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                // Once the list is empty, the tip text is hidden and the no-content view is shown
                // in its place.
                if (adapter.getmList().size() <= 0) {
                    tipText.setVisibility(View.GONE);
                    loadingView.showNoContent();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title-bar button is handled; a click on any other view does nothing here.
        if (v == rightButton) {
            showActionSheet();
        }
    }

    public CustomLoadingView getLoadingView() {
        return loadingView;
    }

    /**
     * These getters expose the flags computed by loadPurviews.
     */
    public boolean isArrangeTech() {
        return arrangeTech;
    }

    public boolean isDelOrder() {
        return delOrder;
    }

    public boolean isSetTop() {
        return setTop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // loadPurviews runs before initView, so the permission flags are set before the adapter is
        // created and the first request is sent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campana_manager);
        loadPurviews();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 opens the room dynamics screen and index 1 the technician state screen, in the
        // same order as the titles set in showActionSheet.
        if (index == 0) {
            Intent intent = new Intent(CampanaManagerActivity.this,RoomDynamicStateActivity.class);
            startActivity(intent);
        }else if (index ==1){
            Intent intent = new Intent(CampanaManagerActivity.this,TechStateManagerActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void setArrangeTech(boolean arrangeTech) {
        this.arrangeTech = arrangeTech;
    }

    public void setDelOrder(boolean delOrder) {
        this.delOrder = delOrder;
    }

    public void setSetTop(boolean setTop) {
        this.setTop = setTop;
    }

    /**
     * 权限列表
     */
    private void loadPurviews() {
        // Walks four levels of the user's permission tree: a top entry with id 100001, its child
        // 201004, that child's 301020, and then the leaf ids. Leaf 30102001 sets arrangeTech,
        // 30102002 sets delOrder and 30102003 sets setTop. Each access fetches the list again from
        // MagicianUserInfo.getInstance. Null checks cover top entries and second-level lists and
        // entries; the third and fourth levels expect non-null lists and entries.
        for (int i=0;i<MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().size();i++){
            if(MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(i) != null &&
                    MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(i).getParent_module_id() == 100001){
                // The loop condition checks the child list for null, so a top entry without
                // children is skipped.
                for (int j=0;MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(i).getChild_list() != null &&
                        j<MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(i).getChild_list().size();j++){
                    if(MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(i).
                            getChild_list() != null && MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().
                            get(i).getChild_list().get(j) != null && MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(i).
                            getChild_list().get(j).getParent_module_id() == 201004){
                        for (int k=0;k<MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(i).
                                getChild_list().get(j).getChild_list().size();k++){
                            if(MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(i).
                                    getChild_list().get(j).getChild_list().get(k).getParent_module_id() == 301020){
                                for (int l = 0; l<MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(i).
                                        getChild_list().get(j).getChild_list().get(k).getChild_list().size();l++){
                                    if(MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(i).
                                            getChild_list().get(j).getChild_list().get(k).getChild_list().get(l).getParent_module_id() == 30102001){
                                        setArrangeTech(true);
                                    }else if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(i).
                                            getChild_list().get(j).getChild_list().get(k).getChild_list().get(l).getParent_module_id() == 30102002){
                                        setDelOrder(true);
                                    }else if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list().get(i).
                                            getChild_list().get(j).getChild_list().get(k).getChild_list().get(l).getParent_module_id() == 30102003){
                                        setSetTop(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void showActionSheet() {
        // The iOS 7 style theme is set on this activity before the sheet is built. This activity
        // then receives the button clicks and the dismiss callback.
        setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("房间动态"
                       ,"技师状态管理")
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }


    /**
     * 作废工单
     *
     * @param position
     */
    final void cancelOrder(int position) {
        HashMap<String, Object> params = new HashMap<>();
        // Sends the order's new_bill_item_id as orderserviceid. The reply (type 3) removes the row
        // at cancelIndex, not at position, so both must name the same order.
        params.put("orderserviceid", campanaList.get(position).getNew_bill_item_id());
        mHandler.setCurrentType(3);
        HttpClientConnector.HttpClientRequestCommon("https://service.example/api2.1/order/cancelorder.aspx", params, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * 置顶工单
     *
     * @param position
     */
    final void setTopOrder(int position) {
        HashMap<String, Object> params = new HashMap<>();
        // On success the reply (type 4) reloads page 1, so the pinned order's new place in the
        // list comes from the server.
        params.put("orderserviceid", campanaList.get(position).getNew_bill_item_id());
        mHandler.setCurrentType(4);
        HttpClientConnector.HttpClientRequestCommon("https://service.example/api2.1/order/settop.aspx", params, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * 请求下一页数据
     */
    final void loadNextPage() {
        HashMap<String, Object> params = new HashMap<>();
        // pageNum is not advanced here. The handler advances it only after a non-empty page, so a
        // failed or empty page is requested again on the next pull.
        params.put("page_num", pageNum);
        params.put("page_size", 20);
        mHandler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon("https://service.example/api/tech/set_order_list.aspx", params, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    final void loadFirstPage() {
        HashMap<String, Object> params = new HashMap<>();
        // Always asks for page 1 with 20 items. A successful reply replaces the whole list and
        // resets pageNum to 2.
        params.put("page_num", 1);
        params.put("page_size", 20);
        mHandler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("https://service.example/api/tech/set_order_list.aspx", params, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }


    /**
     * Static, with only a weak reference to the activity, so a pending reply does not keep a
     * finished activity alive. A reply that arrives after the activity has been collected is
     * dropped.
     */
    public static class CampanaHandler extends TypedHandler {

        private WeakReference<Activity> activity;

        public CampanaHandler(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activity.get() == null) {
                return;
            }
            // The cast expects the handler to have been built with a CampanaManagerActivity, as
            // the field initializer does.
            CampanaManagerActivity campanaManagerActivity = (CampanaManagerActivity) activity.get();
            CampanaInfoBean infoBean;
            switch (msg.what) {
                // First-page reply: codes -1, -2 and any other non-zero code show the no-content
                // view. Only code 0 parses the data.
                case 1: // 首页数据
                    if (msg.obj != null) {
                        NetInfo netInfo = (NetInfo) msg.obj;
                        if (netInfo.getCode() == -1) {
                            campanaManagerActivity.loadingView.showNoContent();
                            campanaManagerActivity.refreshView.onRefreshComplete();
                        } else if (netInfo.getCode() == -2) {
                            campanaManagerActivity.loadingView.showNoContent();
                            campanaManagerActivity.refreshView.onRefreshComplete();
                        } else if (netInfo.getCode() == 0) {
                            campanaManagerActivity.refreshView.onRefreshComplete();
                            campanaManagerActivity.loadingView.dismiss();
                            campanaManagerActivity.pageNum = 2;
                            try {
                                ArrayList<CampanaInfoBean> list = new ArrayList<>();
                                // Each result is copied into a CampanaInfoBean for the adapter. A
                                // null info gives an empty list, and result_list is expected to be
                                // non-null when info is present.
                                CampanaListInfo info = JSON.parseObject(netInfo.getData(), CampanaListInfo.class);
                                for (int i = 0; info != null && i < info.getResult_list().size(); i++) {
                                    infoBean = new CampanaInfoBean();
                                    infoBean.setCampana_state(info.getResult_list().get(i).getStatus_way());//工单状态
                                    infoBean.setProj_name(info.getResult_list().get(i).getCommodity_type());//项目名称
                                    String time = info.getResult_list().get(i).getRegister_date();
                                    // A null register date becomes an empty string; any other
                                    // value is formatted by DateUtils.
                                    infoBean.setProj_time(time != null ? DateUtils.formatMessageHintTimeextll(time) : "");
                                    infoBean.setTech_card(info.getResult_list().get(i).getRoom_no());//房间号
                                    infoBean.setTech_num(info.getResult_list().get(i).getHand_card_no()); // 手牌号
                                    infoBean.setBill_item_id(info.getResult_list().get(i).getBill_item_id()); //工单id
                                    infoBean.setServices_kind(info.getResult_list().get(i).getServices_kind()); //预约类别
                                    infoBean.setNew_bill_item_id(info.getResult_list().get(i).getNew_bill_item_id()); //检索工单id
                                    infoBean.setLeveltitle(info.getResult_list().get(i).getLeveltitle()); //项目等级
                                    infoBean.setOrdersex(info.getResult_list().get(i).getOrdersex()); //性别
                                    list.add(infoBean);
                                }
                                // The new list replaces both this field and the adapter's list, so
                                // rows from earlier pages are dropped.
                                campanaManagerActivity.campanaList = list;
                                campanaManagerActivity.adapter.setAdapter(campanaManagerActivity.campanaList);
                                // An empty first page shows the no-content view over the list.
                                if (campanaManagerActivity.campanaList.size() == 0 || campanaManagerActivity.campanaList == null) {
                                    campanaManagerActivity.loadingView.showNoContent();
                                }
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                                // On a parse failure the error view is shown, and the previous
                                // list stays because it is only replaced after parsing.
                                campanaManagerActivity.loadingView.showError();
                            }
                        } else {
                            campanaManagerActivity.loadingView.showNoContent();
                        }
                    }
                    break;
                // Next-page reply: codes -1 and -2 only stop the refresh and keep the current
                // rows. Unlike case 1, other non-zero codes change nothing.
                case 2: // 下一页数据
                    if (msg.obj != null) {
                        NetInfo netInfo = (NetInfo) msg.obj;
                        if (netInfo.getCode() == -1) {
                            campanaManagerActivity.refreshView.onRefreshComplete();
                        } else if (netInfo.getCode() == -2) {
                            campanaManagerActivity.refreshView.onRefreshComplete();
                        } else if (netInfo.getCode() == 0) {
                            campanaManagerActivity.refreshView.onRefreshComplete();
                            campanaManagerActivity.loadingView.dismiss();
                            try {
                                ArrayList<CampanaInfoBean> list = new ArrayList<>();
                                CampanaListInfo info = JSON.parseObject(netInfo.getData(), CampanaListInfo.class);
                                // Only a non-empty page advances pageNum. For example, 2 becomes 3
                                // after 20 rows arrive, while an empty page leaves it at 2 so the
                                // same page is asked for again.
                                if(info != null && info.getResult_list().size()>0)
                                campanaManagerActivity.pageNum = campanaManagerActivity.pageNum + 1;
                                for (int i = 0; info != null && i < info.getResult_list().size(); i++) {
                                    infoBean = new CampanaInfoBean();
                                    infoBean.setCampana_state(info.getResult_list().get(i).getStatus_way());//工单状态
                                    infoBean.setProj_name(info.getResult_list().get(i).getCommodity_type());//项目名称
                                    String time = info.getResult_list().get(i).getRegister_date();
                                    infoBean.setProj_time(time != null ? DateUtils.formatMessageHintTimeextll(time) : "");
                                    infoBean.setTech_card(info.getResult_list().get(i).getRoom_no());//房间号
                                    infoBean.setTech_num(info.getResult_list().get(i).getHand_card_no()); // 手牌号
                                    infoBean.setBill_item_id(info.getResult_list().get(i).getBill_item_id()); //工单id
                                    infoBean.setServices_kind(info.getResult_list().get(i).getServices_kind()); //预约类别
                                    infoBean.setNew_bill_item_id(info.getResult_list().get(i).getNew_bill_item_id()); //检索工单id
                                    infoBean.setLeveltitle(info.getResult_list().get(i).getLeveltitle()); //项目等级
                                    infoBean.setOrdersex(info.getResult_list().get(i).getOrdersex()); //性别
                                    list.add(infoBean);
                                }
                                // The new rows are appended after the rows already held by the
                                // adapter.
                                campanaManagerActivity.adapter.addAdapter(list);
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                    break;
                // Cancel reply: on code 0 it shows the server message and removes the row at
                // cancelIndex from campanaList. Code -100 only shows the server message.
                case 3:
                    campanaManagerActivity.loadingView.dismiss();
                    if (msg.obj != null) {
                        NetInfo netInfo = (NetInfo) msg.obj;
                        if (netInfo.getCode() == -1) {
                            campanaManagerActivity.refreshView.onRefreshComplete();
                        } else if (netInfo.getCode() == -2) {
                            campanaManagerActivity.refreshView.onRefreshComplete();
                        } else if (netInfo.getCode() == 0) {
                            campanaManagerActivity.refreshView.onRefreshComplete();
                            campanaManagerActivity.loadingView.dismiss();
                            try {
                                ToastMessages.showCustomMessage(netInfo.getMsg());
                                campanaManagerActivity.campanaList.remove(campanaManagerActivity.cancelIndex);
                                campanaManagerActivity.adapter.notifyDataSetChanged();
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        } else if (netInfo.getCode() == -100) {
                            ToastMessages.showCustomMessage(netInfo.getMsg());
                        }
                    }
                    break;
                // Pin reply: on code 0 it shows the server message and reloads page 1. Code -100
                // only shows the message.
                case 4:
                    campanaManagerActivity.loadingView.dismiss();
                    if (msg.obj != null) {
                        NetInfo netInfo = (NetInfo) msg.obj;
                        if (netInfo.getCode() == -1) {
                            campanaManagerActivity.refreshView.onRefreshComplete();
                        } else if (netInfo.getCode() == -2) {
                            campanaManagerActivity.refreshView.onRefreshComplete();
                        } else if (netInfo.getCode() == 0) {
                            campanaManagerActivity.refreshView.onRefreshComplete();
                            campanaManagerActivity.loadingView.dismiss();
                            try {
                                ToastMessages.showCustomMessage(netInfo.getMsg());
                                // loadFirstPage sets the handler type back to 1, so the reload's
                                // reply is handled by case 1, which resets the list and pageNum.
                                campanaManagerActivity.loadFirstPage();
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        } else if (netInfo.getCode() == -100) {
                            ToastMessages.showCustomMessage(netInfo.getMsg());
                        }
                    }
                    break;
            }
        }
    }

}
