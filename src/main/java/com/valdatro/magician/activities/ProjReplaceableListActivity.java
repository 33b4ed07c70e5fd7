/*
 * Lists the services that can be picked within an order's package. onCreate reads the order
 * service id, builds the pull-to-refresh list and its adapter, and starts a load. loadPackageItems
 * sends a GET request whose reply reaches ListResultCallback, which fills projectList and sets the
 * loading view's state. The adapter posts selection changes to ActivityHandler, which stores them
 * in selectedIndex. A reply of type 1 instead parses a replacement result and finishes the
 * activity with it.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.SelectProjectAdapter;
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
 * 更换项目列表
 */
public class ProjReplaceableListActivity extends BaseActivity {

    private TextView titleView;
    PullToRefreshListView listView;
    CustomLoadingView loadingView;
    private SelectProjectAdapter adapter;
    private int orderServiceId;
    /**
     * Holds the activity only weakly, so a reply arriving after the activity is gone is dropped.
     */
    private ListResultCallback listCallback = new ListResultCallback(this);
    private List<SelectProjListBean> projectList = new ArrayList<SelectProjListBean>();

    /**
     * 选中项的位置，-1 表示未选中
     */
    private int selectedIndex = -1;
    private boolean singleSelect = true;//是否为单选

    private int requestType = 2;
    private ArrayList<CommodityBean> commodities = new ArrayList<CommodityBean>();
    /**
     * Receives the adapter's selection messages, with msg.what carrying the row index.
     */
    private Handler handler = new ActivityHandler(this);

    /**
     * Static with a weak reference, so a queued message does not keep a destroyed activity alive.
     */
    private static class ActivityHandler extends Handler {
        WeakReference<ProjReplaceableListActivity> activityRef;
        public ActivityHandler(ProjReplaceableListActivity activity) {
            this.activityRef = new WeakReference<ProjReplaceableListActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ProjReplaceableListActivity activity = activityRef.get();
            if (activity == null) return;

            // Every message overwrites selectedIndex, including -1, but only a real index is
            // forwarded to onItemMessage.
            activity.selectedIndex = msg.what;
            if (activity.selectedIndex != -1) {
                activity.onItemMessage(activity.selectedIndex);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_select_proj);
        // initData must run first because the request sends orderServiceId, and initView must
        // precede requestDatas, which uses loadingView.
        initData();
        initView();
        requestDatas();
    }

    /**
     * 初始化数据
     */
    private void initData () {
        // Defaults to 0 when the caller supplies no orderserviceid extra.
        orderServiceId = getIntent().getIntExtra("orderserviceid", 0);
    }

    /**
     * 初始化界面
     */
    private void initView () {
        // 初始化控件
        titleView = getTitleTextView();
        titleView.setText("套餐内选项目");

        listView = (PullToRefreshListView) findViewById(R.id.lv_packageselect);
        ImageView backView = getLeftImageVew();
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new FinishClickListener(this));

        loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
        // The reload button of the loading view and the list's pull gesture each go through their
        // own listener class.
        loadingView.setmReloadCallback(new ProjReplaceableReloadListener(this));

        adapter = new SelectProjectAdapter(this, projectList);
        // Selection changes flow from the adapter through handler into selectedIndex.
        adapter.setHandler(handler);
        adapter.setIsSingleSelect(singleSelect);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new ProjReplaceableRefreshListener(this));
    }

    /**
     * Loads when a network is available, showing the loading view unless it is already shown. When
     * offline, it shows the error state only if the list is empty, so rows already loaded stay
     * visible.
     */
    final void requestDatas() {
        if (NetworkUtils.hasNetWork()) {
            if (!loadingView.isShowing()) {
                loadingView.showLoading();
            }
            loadPackageItems();
        } else if (projectList.size() == 0) {
            loadingView.showError();
        }
    }

    /**
     * 从其他界面返回时重新加载列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from any other screen, whatever its result code, triggers a reload.
        requestDatas();
    }

    @Override
    protected void onStart() {
        super.onStart();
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

    final void loadPackageItems() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Sends the order service id as orderpackageid, alongside the fixed packageinfoid and
        // orderpackageinfoid values.
        params.put("orderpackageid", orderServiceId);
        params.put("packageinfoid", 1);
        params.put("orderpackageinfoid", 20);
        // Sets the callback's current type to 0, the value handled by the list-filling case in
        // handleMessage.
        listCallback.setCurrentType(0);
        HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api1.9.4/Package/PackageItemSelect.aspx",
                params, listCallback, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * 列表选中项变化时调用，目前不做处理
     * @param selectedIndex 选中项的位置
     */
    private void onItemMessage(int selectedIndex) {
    }

    /**
     * Turns network replies into list contents or a finishing result. msg.obj carries a NetInfo
     * and msg.what selects the case, and like ActivityHandler it holds the activity weakly.
     */
    private static class  ListResultCallback extends TypedHandler {
        WeakReference<ProjReplaceableListActivity> activityRef;

        public ListResultCallback(ProjReplaceableListActivity activity) {
            super();
            this.activityRef = new WeakReference<ProjReplaceableListActivity>(activity);
        }

        /**
         * Shows no-content when online and the error view when offline, then calls
         * onPostRefreshComplete(2000L) to end the pull gesture.
         */
        private static void showEmptyState(ProjReplaceableListActivity activity) {
            if (NetworkUtils.hasNetWork()) {
                activity.loadingView.showNoContent();
            } else {
                activity.loadingView.showError();
            }
            activity.listView.onPostRefreshComplete(2000L);
        }

        private static void fillProjectList(ProjReplaceableListActivity activity, NetInfo msg) {
            SelectProjBeanInfo selectProjBeanInfo = null;
            // A parse failure only logs: selectProjBeanInfo stays null, the loop adds nothing, and
            // the no-content state is shown.
            try {
                selectProjBeanInfo = JSON.parseObject(msg.getData(), SelectProjBeanInfo.class);
            } catch (JSONException e) {
                Log.d("zzz", "出错了");
            }
            List<SelectProjListBean> projectList = new ArrayList<SelectProjListBean>();
            // Copies each service entry field by field into a list bean, keeping server order.
            for (int i = 0; selectProjBeanInfo != null && i < selectProjBeanInfo.getServicelist().size(); i++) {
                SelectProjInfo selectProjInfo = selectProjBeanInfo.getServicelist().get(i);
                SelectProjListBean selectProjListBean = new SelectProjListBean();
                selectProjListBean.setPrice(selectProjInfo.getServiceprice());
                selectProjListBean.setTime(selectProjInfo.getServicetime());
                selectProjListBean.setProjectname(selectProjInfo.getServicename());
                selectProjListBean.setServiceid(selectProjInfo.getServiceid());
                selectProjListBean.setIs_need(selectProjInfo.getIs_need());
                selectProjListBean.setIsgive(selectProjInfo.getIsgive());
                selectProjListBean.setServiceclass(selectProjInfo.getServiceclass());
                selectProjListBean.setPackageinfoid(selectProjInfo.getPackageinfoid());
                selectProjListBean.setOrderpackageid(selectProjInfo.getOrderpackageid());
                selectProjListBean.setOrderpackageinfoid(selectProjInfo.getOrderpackageinfoid());
                projectList.add(selectProjListBean);
            }
            // The contents are replaced in place rather than reassigned, because the adapter was
            // built with this same list instance.
            activity.projectList.clear();
            activity.projectList.addAll(projectList);
            if (activity.projectList.size() > 0) {
                activity.loadingView.dismiss();
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.loadingView.showNoContent();
            }
            activity.listView.onPostRefreshComplete(2000L);
        }

        @Override
        public void handleMessage(Message msg) {
            ProjReplaceableListActivity activity = activityRef.get();
            if (activity == null) return;

            // The loading view is dismissed before any branch runs, so each branch sets the final
            // state itself.
            if (activity.loadingView.isShowing()) {
                activity.loadingView.dismiss();
            }

            // msg.obj is cast without a check, so every message sent here must carry a NetInfo.
            NetInfo info = (NetInfo) msg.obj;
            switch (msg.what) {
                case 0:
                    if (info.getCode() == 0) {
                        /*
                         * 使用加载结果填充套餐原项目列表信息
                         */
                        fillProjectList(activity, info);
                    } else {
                        // Codes -1 and -2 get a generic failure toast, -100 shows the server's
                        // message, and any other non-zero code shows no toast; every one of them
                        // then falls through to the empty state.
                        if (info.getCode() == -1 || info.getCode() == -2) {
                            ToastMessages.showCustomMessage("加载失败");
                        } else if (info.getCode() == -100) {
                            ToastMessages.showCustomMessage(info.getMsg());
                        }
                        showEmptyState(activity);
                    }
                    break;
                case 1:
                    if (info.getCode() == 0) {
                        // 加载成功回调的处理
                        try {
                            ChangeProjectGetBackBean changeProjectGetBackBean = JSON
                                    .parseObject(info.getData(), ChangeProjectGetBackBean.class);
                            Intent chageGet = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("GETGACK_DATA", changeProjectGetBackBean);
                            chageGet.putExtras(bundle);
                            // -1 equals Activity.RESULT_OK; the parsed bean goes back to the
                            // caller under GETGACK_DATA.
                            activity.setResult(-1, chageGet);
                            activity.finish();
                        } catch (JSONException e) {
                            ChangeProjectGetBackBean changeProjectGetBackBean = new ChangeProjectGetBackBean();

                        }
                    } else {
                        // 加载相关接口失败回调处理
                        if (info.getCode() == -100) {
                            // Code -100 only shows the server message; other failures switch the
                            // loading view to no-content or error, depending on connectivity.
                            ToastMessages.showCustomMessage(info.getMsg());
                        } else {
                            if (NetworkUtils.hasNetWork()) {
                                activity.loadingView.showNoContent();
                            } else {
                                activity.loadingView.showError();
                            }
                        }
                    }
                    break;
            }
        }
    }
}
