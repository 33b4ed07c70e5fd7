/*
 * Shows the items consumed under one package order in a pull-to-refresh list and lets the user
 * cancel the package. onCreate reads the intent extras, builds the views and calls loadData, which
 * checks the network before loadOrderItems sends a GET; cancelOrder sends a POST. Both requests
 * report to the one ResultHandler, which branches on msg.what values 0 and 1. Item responses are
 * parsed into ExpenseQueryBean rows that replace the contents of expenseList, the same list
 * instance the adapter draws from.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ExpenseQueryAdapter;
import com.valdatro.magician.bean.ExpenseQueryBean;
import com.valdatro.magician.bean.PackageAuthorityBean;
import com.valdatro.magician.bean.PackageDetailInfo;
import com.valdatro.magician.info.ExpenseQueryInfo;
import com.valdatro.magician.info.ItemInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;
import com.valdatro.magician.widget.TipDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 套餐消费信息查询
 */
public class PackageExpenseQueryActivity extends BaseActivity {
    /**
     * Key under which the caller passes the PackageAuthorityBean; initData reads it, and the bean
     * then decides the remove button's visibility and is handed to the adapter.
     */
    public static String PACKAGE_AUTHORITY_EXTRA = "AuthorBean";

    /**
     * Backing list of the adapter, never reassigned, only cleared and refilled; whether it is
     * empty decides if failures and offline states replace the screen with an error or leave
     * existing rows visible.
     */
    private List<ExpenseQueryBean> expenseList = new ArrayList<ExpenseQueryBean>();
    private ItemInfo itemInfo;
    private ExpenseQueryAdapter adapter;
    PullToRefreshListView listView;
    CustomLoadingView loadingView;
    private TextView titleView;
    private Button removeButton;
    /**
     * Shared by both requests, so its current type is overwritten by whichever request was issued
     * last.
     */
    ResultHandler handler = new ResultHandler(this);

    /**
     * Request parameters copied from the launching intent; getIntExtra yields 0 when the extra is
     * absent.
     */
    private int orderServiceId;
    private int orderCardId;
    private String handCardNo;
    private PackageAuthorityBean authorityBean;
    /**
     * Only takes effect together with the delete permission in authorityBean.
     */
    private boolean showCalcenPackageBtn;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            ExpenseQueryBean info = (ExpenseQueryBean) intent.getParcelableExtra("itemlist");
            if (info != null) {
                for (int i = 0; i < expenseList.size(); i++) {
                    ExpenseQueryBean commodity = expenseList.get(i);
                    commodity.getOrderpackageinfoid();
                    info.getOrderpackageinfoid();
                }
            }
        }
    }

    /**
     * Must run before initView, which calls isDelete on authorityBean without a null check, so the
     * authority extra has to be present.
     */
    private void initData() {
        Intent intent = getIntent();
        orderServiceId = intent.getIntExtra("ORDERSERVICEID", 0);
        orderCardId = intent.getIntExtra("ORDERCARDID", 0);
        handCardNo = intent.getStringExtra("HAND_CARD_NO");
        this.showCalcenPackageBtn = intent.getBooleanExtra("IS_SHOW_CALCEN_PACKAGE_BTN", false);
        this.itemInfo = (ItemInfo) intent.getParcelableExtra("itemlist");
        authorityBean = (PackageAuthorityBean) intent.getParcelableExtra(PACKAGE_AUTHORITY_EXTRA);
    }

    private void initView() {
        titleView = (TextView) findViewById(R.id.title_name);
        removeButton = (Button) findViewById(R.id.btn_remove);
        // The remove button is shown only when both flags are true, e.g. delete allowed but
        // showCalcenPackageBtn false gives GONE.
        if (authorityBean.isDelete()) {
            if (showCalcenPackageBtn) {
                removeButton.setVisibility(View.VISIBLE);
            } else {
                removeButton.setVisibility(View.GONE);
            }
        }else{
            removeButton.setVisibility(View.GONE);
        }
        removeButton.setOnClickListener(new PackageCancelClickListener(this));
        listView = (PullToRefreshListView) findViewById(R.id.lv_expense_query);
        loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
        // The loading view's reload action is handled by a listener that holds this activity.
        loadingView.setmReloadCallback(new PackageExpenseReloadListener(this));
        TextView title = getTitleTextView();
        String type = getIntent().getStringExtra("TITLE_NAME");
        // TITLE_NAME only overrides the layout's subtitle when non-empty; otherwise the text from
        // the layout stays.
        if (type != null && !"".equals(type)) {
            titleView.setText(TextUtils.isEmpty(type) ? "" : type);
        }
        // Header title is always this fixed text, independent of TITLE_NAME.
        title.setText("套餐项目消费详情");
        ImageView imageView = getLeftImageVew();
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new PackageExpenseBackListener(this));
        // The adapter receives expenseList itself, so later in-place edits plus
        // notifyDataSetChanged refresh the rows.
        adapter = new ExpenseQueryAdapter(this, expenseList, authorityBean);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PackageExpenseRefreshListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must exist before initView looks them up, initData must fill
        // authorityBean first, and loadData needs loadingView.
        setContentView(R.layout.activity_package_expense_query);
        initData();
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the items on every returning result, whatever the request or result code,
        // without a network check or loading indicator and without calling super.
        loadOrderItems();
    }

    /**
     * Static and holding the activity only weakly, so a response arriving after the activity is
     * collected is dropped by the null check below instead of keeping it alive.
     */
    static class ResultHandler extends TypedHandler {
        WeakReference<PackageExpenseQueryActivity> activityRef;

        public ResultHandler(PackageExpenseQueryActivity act) {
            activityRef
                    = new WeakReference<PackageExpenseQueryActivity>(act);
        }

        /**
         * With a network the failure is shown as no content; without one as an error, which offers
         * the reload callback.
         */
        private static void showEmptyState(PackageExpenseQueryActivity act) {
            if (NetworkUtils.hasNetWork()) {
                act.loadingView.showNoContent();
            } else {
                act.loadingView.showError();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            PackageExpenseQueryActivity act = activityRef.get();
            if (act == null)
                return;
            // Any loading overlay is dismissed first, for both the list and the cancel responses.
            if (act.loadingView.isShowing()) {
                act.loadingView.dismiss();
            }
            NetInfo net = (NetInfo) msg.obj;
            switch (msg.what) {
                case 0:
                    // Code 0 is success; -1 and -2 give a generic failure toast, -100 shows the
                    // server's message, any other code shows no toast, and every non-zero code
                    // ends in the empty state.
                    if (net.getCode() == 0) {
                        parseOrderItems(act, net);
                    } else {
                        if (net.getCode() == -1 || net.getCode() == -2) {
                            ToastMessages.showCustomMessage("加载失败");
                        } else if (net.getCode() == -100) {
                            ToastMessages.showCustomMessage(net.getMsg());
                        }
                        showEmptyState(act);
                    }
                    break;
                case 1:
                    // On success a tip dialog that cannot be dismissed by touching outside runs
                    // PackageExpenseFinishRunnable as its task; any exception while building or
                    // showing it is swallowed. Code -100 shows the server message; other failures
                    // show nothing.
                    if (net.getCode() == 0) {
                        try {
                            TipDialog.Builder builder = new TipDialog.Builder(act);
                            builder.setTitle(
                                    "撤销成功");
                            builder.setTask(new PackageExpenseFinishRunnable(
                                    this, builder, act));
                            Dialog tipDialog = builder.create();
                            tipDialog.setCanceledOnTouchOutside(false);
                            tipDialog.show();
                        } catch (Exception e) {
                        }
                    } else if (net.getCode() == -100) {
                        ToastMessages.showCustomMessage(net.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Rows are built into a temporary list and only swapped into expenseList after the whole
         * loop finishes, so a JSONException while parsing leaves the previously shown rows
         * untouched.
         */
        private static void parseOrderItems(PackageExpenseQueryActivity act, NetInfo net) {
            try {
                PackageDetailInfo detailInfo = JSON
                        .<PackageDetailInfo>parseObject(
                                net.getData(),
                                PackageDetailInfo.class);
                List<ExpenseQueryBean> temp_commoditys = new ArrayList<ExpenseQueryBean>();
                // A null detailInfo, such as from empty data, runs no iterations and leads to the
                // no-content state.
                for (int i = 0; detailInfo != null && i < detailInfo.getItemlist().size(); i++) {
                    ExpenseQueryInfo item = (ExpenseQueryInfo) detailInfo.getItemlist().get(i);
                    ExpenseQueryBean expenseQueryBean = new ExpenseQueryBean();
                    expenseQueryBean.setJobNumber(item.getAddadmincode());
                    expenseQueryBean.setLockBoard(item.getHand_card_no());
                    expenseQueryBean.setNum(item.getNum());
                    expenseQueryBean.setPosition(item.getSeatcode());
                    expenseQueryBean.setPrice(item.getPrice());
                    expenseQueryBean.setReferrer(item.getSalescode());
                    // The same addtime value fills both the time and the addtime fields of the
                    // bean.
                    expenseQueryBean.setTime(item.getAddtime());
                    expenseQueryBean.setTip(item.getFee());
                    expenseQueryBean.setTechnician(item.getTechcode());
                    expenseQueryBean.setPro_name(item.getItemname());
                    expenseQueryBean.setAddtime(item.getAddtime());

                    expenseQueryBean.setServiceclass(item.getServiceclass());
                    expenseQueryBean.setChangeservice(item.getChangeservice());
                    expenseQueryBean.setSex(item.getSex());//消费信息中有性别
                    expenseQueryBean.setOrderpackageinfoid(item.getOrderpackageinfoid());
                    expenseQueryBean.setCommodity_id(item.getCommodity_id());
                    expenseQueryBean.setOrderpackageid(item.getOrderpackageid());
                    expenseQueryBean.setPackageinfoid(item.getPackageinfoid());
                    expenseQueryBean.setRoomcode(item.getRoomcode());
                    expenseQueryBean.setFree_single_remark(item.getFree_single_remark());//备注
                    expenseQueryBean.setCoursetime(item.getCoursetime());
                    expenseQueryBean.setDeparturetime(item.getDeparturetime());
                    temp_commoditys.add(expenseQueryBean);
                }
                // Clearing and refilling keeps the exact list reference held by the adapter.
                act.expenseList.clear();
                act.expenseList.addAll(temp_commoditys);
                // Non-empty results dismiss the overlay and refresh the adapter; an empty result
                // only shows the no-content view.
                if (act.expenseList.size() > 0) {
                    act.loadingView.dismiss();
                    act.adapter.notifyDataSetChanged();
                } else {
                    act.loadingView.showNoContent();
                }
            } catch (JSONException Ex) {
                new PackageDetailInfo();
                ToastMessages.showCustomMessage("加载失败");
                // On a parse failure the empty state is shown only if no earlier rows exist;
                // otherwise the old list stays on screen after the toast.
                if (act.expenseList.size() == 0) {
                    showEmptyState(act);
                }
            }
        }
    }

    /**
     * Builds the cancel confirmation with no title and a blue background; textsize is passed to
     * setGravity as it stands. Both buttons get listeners holding this activity, and an outside
     * touch cannot dismiss the dialog.
     */
    public void showCustomDialog(String title, int textsize) {
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.setMessage(title);
        builder.hideTitle();
        builder.setGravity(textsize);
        builder.is_bule_backgroud();
        builder.setNegativeButton("不撤销",
                new PackageExpenseDismissListener(
                        this));
        builder.setPositiveButton("确定撤销",
                new PackageExpenseConfirmListener(
                        this));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 撤销套餐
     */
    final void cancelOrder() {
        // Offline, nothing is sent; the error view appears only when the list is empty, otherwise
        // the screen is left as it is.
        if (NetworkUtils.hasNetWork()) {
            // Shows the transparent-mode loading overlay only if one is not already up, so
            // repeated calls do not stack overlays.
            if (!loadingView.isShowing()) {
                loadingView
                        .setTransparentMode(2);
                loadingView.showLoading();
            }

            // A null or empty hand card number is sent as an empty string; ispackage is always 1
            // for this cancellation.
            HashMap<String, Object> maps = new HashMap<String, Object>();
            maps.put(
                    "hand_card_no",
                    TextUtils.isEmpty(handCardNo) ? "" : handCardNo);
            maps.put("orderserviceid", orderServiceId);
            maps.put(
                    "ispackage",
                    1);
            //调用撤销接口
            handler.setCurrentType(
                    1);
            // Type 1 is set on the handler just before this POST so its response takes the
            // cancellation branch.
            HttpClientConnector.HttpClientRequestCommon(
                    "https://backend.example/api2.2.1/package/cancleorder.aspx",
                    maps,
                    handler,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                    HttpClientConnector.EXTEND_METHOD.METHOD_1,
                    null);
        } else {
            if (expenseList.size() == 0) {
                loadingView.showError();
            }
        }
    }

    /**
     * 请求数据
     */
    final void loadData() {
        // With a network the loading view is shown, then the request is sent; offline with rows
        // present, the old rows simply remain.
        if (NetworkUtils.hasNetWork()) {
            if (!loadingView.isShowing()) {
                loadingView.showLoading();
            }
            loadOrderItems();
        } else {
            if (expenseList.size() == 0)
                loadingView.showError();
        }
    }

    /**
     * 加载订单详情中的项目列表
     */
    final void loadOrderItems() {
        // Sends no network check of its own, so callers such as loadData check first;
        // onActivityResult calls it directly.
        HashMap<String, Object> maps = new HashMap<String, Object>();
        maps.put("orderserviceid", orderServiceId);
        maps.put("ordercardid", orderCardId);

        // Type 0 marks the coming response as the item list, parsed by parseOrderItems.
        handler.setCurrentType(0);
        HttpClientConnector.HttpClientRequestCommon(
                "https://backend.example/api1.9.4/Package/PackageOrderItem.aspx",
                maps,
                this.handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
                HttpClientConnector.EXTEND_METHOD.METHOD_1,
                null);
    }

}
