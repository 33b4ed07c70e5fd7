/*
 * Screen for choosing one service item inside a package. It loads the package's items from the
 * server, shows them in a pull-to-refresh list, and when a row is picked it builds a commodity
 * from it and opens the order detail screen. Launch extras read in initData name the package and
 * carry card, room and recommender values that are passed on. Network replies arrive on
 * PackageSelectProjCallback and are routed by request type. Adapter selections arrive on
 * PackageSelectProjHandler as the row index. Both handlers hold the activity weakly and do nothing
 * once it is gone.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ProjectSelectAdapter;
import com.valdatro.magician.bean.ChangeProjectGetBackBean;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.SelectProjListBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.SelectProjBeanInfo;
import com.valdatro.magician.info.SelectProjInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 套餐内选项目
 */

public class PackageSelectProjActivity extends BaseActivity {

    private Button submitBtn;
    /**
     * Package-private because the callback and the listener classes reach it directly to end the
     * refresh.
     */
    PullToRefreshListView listView;
    private ProjectSelectAdapter adapter;

    /**
     * Receives the results of the network requests made here. It is created at field
     * initialisation, so it already exists when onCreate calls requestDatas.
     */
    private PackageSelectProjCallback netCallback = new PackageSelectProjCallback(PackageSelectProjActivity.this);

    /**
     * The adapter gets this same list object in initView. For that reason the callback refills it
     * in place with clear and addAll rather than replacing it.
     */
    List<SelectProjListBean> projList = new ArrayList<>();
    /**
     * Last index reported by the adapter; -1 means no row is selected.
     */
    int selectedIndex = -1;
    /**
     * Handed to the adapter in initView; true asks it to allow only one selected row.
     */
    boolean isSingleSelect = true;

    /**
     * Request-type codes that handleMessage compares with msg.what: 0 is the item-list load and 1
     * is the change reply.
     */
    private int projRequestType   = 0;
    int changeRequestType = 1;
    private ArrayList<CommodityBean> commodities = new ArrayList<>();

    /**
     * Shows the loading, empty and error states. Both handlers and requestDatas use it, so it must
     * exist before any reply comes in.
     */
    CustomLoadingView loadingView;
    String handCardNo;
    private int technicianWay;
    String roomNo;
    String position;
    String tuiJianNo;
    int fromWhat;
    int roomType;

    /**
     * Package identifiers from the launch extras, 0 when absent. All three are sent as query
     * parameters of the item request.
     */
    private int orderPackageInfoId;
    private int packageInfoId;
    private int orderPackageId;

    /**
     * Handles network replies on the main thread. A reference to the activity is kept weakly, so a
     * reply arriving after the screen is destroyed is dropped instead of touching its views.
     */
    private static class PackageSelectProjCallback extends TypedHandler{

        WeakReference<PackageSelectProjActivity> activityRef;

        public PackageSelectProjCallback(PackageSelectProjActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Used when the list load fails. With network it shows the empty state, and without
         * network the error state. Either way it ends the pull-to-refresh by calling
         * onPostRefreshComplete with 2000.
         */
        private static void showLoadFailed(PackageSelectProjActivity activity){
            if (NetworkUtils.hasNetWork()){
                activity.loadingView.showNoContent();
            }else {
                activity.loadingView.showError();
            }
            activity.listView.onPostRefreshComplete(2000);
        }

        private static void parseProjList(PackageSelectProjActivity activity, NetInfo netData){
            // A parse failure is only logged. beanInfo stays null, so the loop below runs zero
            // times, the list is emptied and the empty state is shown.
            SelectProjBeanInfo beanInfo = null;
            try {
                beanInfo = JSON.parseObject(netData.getData(), SelectProjBeanInfo.class);
            } catch (JSONException e ){
                Log.d("zzz", "出错了");
            }

            List<SelectProjListBean> list = new ArrayList<>();
            // The null check sits in the loop condition. Each server item is copied field by field
            // into a list bean, including the three package ids that goToOrderDetail later passes
            // on.
            for (int i = 0; beanInfo != null && i < beanInfo.getServicelist().size(); i++) {
                SelectProjInfo info = beanInfo.getServicelist().get(i);
                SelectProjListBean item = new SelectProjListBean();
                item.setPrice(info.getServiceprice());
                item.setTime(info.getServicetime());
                item.setProjectname(info.getServicename());
                item.setServiceid(info.getServiceid());
                item.setIs_need(info.getIs_need());
                item.setIsgive(info.getIsgive());
                item.setServiceclass(info.getServiceclass());
                item.setPackageinfoid(info.getPackageinfoid());
                item.setOrderpackageid(info.getOrderpackageid());
                item.setOrderpackageinfoid(info.getOrderpackageinfoid());

                list.add(item);
            }
            activity.projList.clear();
            activity.projList.addAll( list );
            // Rows present hide the loading view; no rows shows the empty state. The adapter is
            // told to redraw in both cases so old rows disappear.
            if (activity.projList.size() > 0 ){
                activity.loadingView.dismiss();
                activity.adapter.notifyDataSetChanged();
            }else {
                activity.adapter.notifyDataSetChanged();
                activity.loadingView.showNoContent();
            }
            activity.listView.onPostRefreshComplete(2000);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns when the activity has been collected, so nothing below can touch released
            // views.
            PackageSelectProjActivity activity = activityRef.get();
            if (activity == null) return;

            // Any reply first hides the loading view. The failure branches below may show it again
            // in an error or empty state.
            if (activity.loadingView.isShowing()){
                activity.loadingView.dismiss();
            }

            NetInfo netData = (NetInfo) msg.obj;
            int reqType = msg.what;

            // msg.what selects the branch; a value matching neither request code is ignored after
            // the loading view is hidden.
            if (reqType == activity.projRequestType ){
                // Code 0 means success; only then is the payload parsed into the list.
                if (netData.getCode() == 0){
                    parseProjList(activity, netData);
                }else {
                    // Codes -1 and -2 show a generic load-failed toast and -100 shows the server's
                    // message. Other codes show no toast, but every failure still goes through
                    // showLoadFailed.
                    if (netData.getCode() == -1  || netData.getCode() == -2 ){
                        ToastMessages.showCustomMessage("加载失败");
                    }else if (netData.getCode() == -100){
                        ToastMessages.showCustomMessage(netData.getMsg());
                    }
                    showLoadFailed(activity);
                }
            }else if (reqType == activity.changeRequestType) {
                // On success the parsed bean goes back to the caller under the key GETGACK_DATA
                // with RESULT_OK, and the screen closes.
                if (netData.getCode() == 0) {   // 切换成功 返回 0
                    try{
                        ChangeProjectGetBackBean bean = JSON.parseObject(netData.getData(), ChangeProjectGetBackBean.class);

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("GETGACK_DATA", bean);
                        intent.putExtras(bundle);
                        activity.setResult(RESULT_OK, intent);
                        activity.finish();
                   }catch (JSONException e){
                        new ChangeProjectGetBackBean();
                    }


                } else {   // 失败
                    // Code -100 shows only the server's message. Any other failure shows the empty
                    // or error state depending on network.
                    if (netData.getCode() == -100 ){
                        ToastMessages.showCustomMessage(netData.getMsg());
                    }else if (NetworkUtils.hasNetWork()){
                        activity.loadingView.showNoContent();
                    }else {
                        activity.loadingView.showError();
                    }
                }
            }
        }
    }

    /**
     * Receives selections from the adapter. msg.what carries the chosen row index, or -1 when
     * nothing is selected.
     */
    private static class PackageSelectProjHandler extends Handler{
        WeakReference<PackageSelectProjActivity> activityRef;
        public PackageSelectProjHandler(PackageSelectProjActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
                PackageSelectProjActivity activity = activityRef.get();
                if (activity == null) return;

                // -1 表示 没有选择
                activity.selectedIndex =  msg.what;
                // Any index other than -1 opens order detail at once, and that index is used
                // directly as a position in projList.
                if (activity.selectedIndex != -1) {   // 仅当选择一项时才跳转
                    // 调去下单界面
                    activity.goToOrderDetail(activity.selectedIndex);
                }
        }
    }
    /**
     * Given to the adapter in initView so row selections come back to PackageSelectProjHandler.
     */
    private Handler handler = new PackageSelectProjHandler(this);

    /**
     * Read from ENTRY_TYPE. It is sent as the ischange request parameter and decides which of the
     * change or continue flags goToOrderDetail sets.
     */
    int entryType = 0;  //0 拼套餐 1 改项目

    /**
     * Reads the launch extras: missing ints become 0 and missing strings stay null.
     * goToOrderDetail later turns a null card, room or position into an empty string, but the
     * recommender number is passed as it is.
     */
    private void initData() {
        Intent intent = getIntent();
        orderPackageInfoId = intent.getIntExtra("ORDER_PACKAGE_INFO_ID", 0) ;
        packageInfoId = intent.getIntExtra("PACKAGE_INFO_ID", 0);
        orderPackageId = intent.getIntExtra("ORDER_PACKAGE_ID", 0);
        this.handCardNo = intent.getStringExtra("HAND_CARD_NO");
        this.entryType = intent.getIntExtra("ENTRY_TYPE", 0);
        technicianWay    = intent.getIntExtra("KEY_TECHNICIAN_WAY", 0);

        roomNo        = intent.getStringExtra("KEY_ROOM_NO");
        tuiJianNo     = intent.getStringExtra("TUI_JIAN_NO");

        position      = intent.getStringExtra("position");
        fromWhat      = intent.getIntExtra("FROM_WHAT", 0);
        roomType      = intent.getIntExtra("KEY_ROOM_TYPE",0);

    }

    private TextView titleView;

    /**
     * Must run after setContentView and before requestDatas, because it finds loadingView and
     * creates the adapter that the request path and both handlers use.
     */
    private void initView() {
        titleView = getTitleTextView();
        titleView.setText("套餐内选项目");

        submitBtn    = (Button) findViewById(R.id.btn_submmit);
        listView     = (PullToRefreshListView) findViewById(R.id.lv_packageselect);
        ImageView leftImageVew = getLeftImageVew();
        leftImageVew.setVisibility(View.VISIBLE);
        leftImageVew.setOnClickListener(new FinishOnClickListener(this));
        //提交选择项目
        submitBtn.setOnClickListener(new PackageSelectProjOrderClickListener(this));

        // 初始化 自定义控件
        loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);

        //自定义加载点击
        loadingView.setmReloadCallback(new ProjectReloadListener(this));
        // The adapter wraps projList and posts selections to the handler; single-select mode is
        // set before it is attached to the list.
        adapter = new ProjectSelectAdapter(this, projList);
        adapter.setHandler(handler);
        adapter.setIsSingleSelect(isSingleSelect);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PackageSelectProjRefreshListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_select_proj);

        // Order matters: initData fills the ids the request sends, initView creates the views the
        // request touches, and only then does loading start.
        initData();
        initView();
        requestDatas();
    }


    /**
     * With network it shows the loading state unless already shown, then fetches the items.
     * Without network the error state appears only while the list is empty, so rows already loaded
     * stay on screen.
     */
    final void requestDatas() {
        if (NetworkUtils.hasNetWork()) {
            if (!loadingView.isShowing()){
                loadingView.showLoading();
            }
            requestPackageItems();
        } else{
            if (projList.size() == 0) {
                loadingView.showError();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        requestDatas();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    // 请求套餐内项目数据
    final void requestPackageItems(){
        // Sends the three package ids and the entry type as ischange.
        HashMap<String, Object> params;
        params = new HashMap<>();
        params.put("orderpackageid",orderPackageId);
        params.put("packageinfoid", packageInfoId);
        params.put("orderpackageinfoid", orderPackageInfoId );
        params.put("ischange", entryType);

        // Sets projRequestType on the callback before the GET. handleMessage then routes the reply
        // by comparing msg.what with that code.
        netCallback.setCurrentType(projRequestType);
        HttpClientConnector.HttpClientRequestCommon("https://shop.example/api1.9.4/Package/PackageItemSelect.aspx", params,netCallback,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }


    // 跳转到下单界面
    private void goToOrderDetail(int index){
        projList.get(index).getServiceid();

        SelectProjListBean selectService = projList.get(index);

        // Builds a one-element list holding a commodity made from the chosen row. It is marked as
        // a package item with ispackage 1 and carries the hand card and recommender numbers.
        ArrayList commodities = new ArrayList();
        CommodityBean service = new CommodityBean();
        service.setPackageinfoid(projList.get(index).getPackageinfoid());
        service.setOrderpackageinfoid(projList.get(index).getOrderpackageinfoid());
        service.setOrderpackageid(projList.get(index).getOrderpackageid());
        service.setHand_card_no(this.handCardNo);
        service.setPrice(selectService.getPrice());
        service.setCommodity_name(selectService.getProjectname());
        service.setDuration(selectService.getTime());
        service.setCommodity_id(selectService.getServiceid());
        service.setIsgive(projList.get(index).getIsgive());
        service.setIs_need(projList.get(index).getIs_need());
        service.setIspackage(1);
        service.setService_class(projList.get(index).getServiceclass());
        service.setServicetime(projList.get(index).getTime());
        service.setTuijian_no(tuiJianNo);

        // Entry type 1 marks the commodity as a project change; any other entry type marks it as a
        // continued order.
        if (entryType == 1){
            service.setIsChangeProj(1);
            service.setIsContinueOrder(0);
        }else {
            service.setIsChangeProj(0);
            service.setIsContinueOrder(1);
        }
        service.setFrom_what(fromWhat);
        commodities.add( service );


        Intent intent = new Intent(this, OrderDetailActivity.class);
        // A null card, room or position becomes an empty string. The technician way is always sent
        // as 1.
        intent.putExtra("KEY_CARD_NO",  handCardNo == null? "": handCardNo);
        intent.putParcelableArrayListExtra("key_commodities", commodities);
        intent.putExtra("KEY_TECHNICIAN_WAY", 1 );
        intent.putExtra( "KEY_ROOM_NO", roomNo == null?"": roomNo);
        intent.putExtra( "KEY_ROOM_POSITION", position == null ? "": position);
        intent.putExtra( "KEY_ROOM_TYPE", roomType);
        // The card bean extra is passed on only when the launching intent carried one.
        if (getIntent().getParcelableExtra("KEY_CARD_BEAN") != null) {
            intent.putExtra("KEY_CARD_BEAN", (Parcelable) getIntent().getParcelableExtra("KEY_CARD_BEAN"));
        }
        // Opened with startActivity, so this screen stays underneath and stays open.
        startActivity(intent);

    }

}
