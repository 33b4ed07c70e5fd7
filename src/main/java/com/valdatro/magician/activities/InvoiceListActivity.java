/*
 * Lists invoice history from the server with a total-amount header, pull-down refresh and pull-up
 * paging. Every request goes through getInvoiceListFromServer, which tags the shared
 * InvoiceHandler with a command id. The handler has a case for each of the three ids used here:
 * 291 for the first load, 1110 for pull-down and 1929 for pull-up. The first-load and pull-down
 * cases replace the invoices list and the pull-up case appends to it; all three clear isLoading so
 * another pull can be sent. onCreate must run initData and initView before loadFirstPage, because
 * loadFirstPage needs the adapter, listView and loadingView.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.InvoiceListAdapter;
import com.valdatro.magician.bean.InvoiceBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 开票历史记录
 */
public class InvoiceListActivity extends BaseFragmentActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    private PullToRefreshListView refreshListView;
    private ListView listView;
    private TextView chooseTimeText;
    private CustomLoadingView loadingView;
    /**
     * Holds the activity weakly, so a reply that arrives after the activity is gone is dropped
     * instead of touching its views.
     */
    private InvoiceHandler mHandler = new InvoiceHandler(this);
    /**
     * This instance is given to InvoiceListAdapter, so it is only cleared and refilled, never
     * reassigned.
     */
    private ArrayList<InvoiceBean> invoices = new ArrayList<InvoiceBean>();
    private InvoiceListAdapter adapter;
    /**
     * 1-based. A successful pull down resets it to 1; pull up raises it before sending, and the 1929 branch
     * lowers it again when that page fails or is empty.
     */
    int pageNum = 1;
    private int shopId;
    /**
     * 每页请求数据个数
     */
    private final int pageSize = 20;

    /**
     * 头view
     */
    private TextView totalAmountView;
    private View headerView;
    /**
     * Set only by the 291 branch from the reply's total field; when a pull-down reply redraws the
     * header, it reuses the last value.
     */
    private float totalInvoicePrice;

    /**
     * Set when a list request is sent and cleared by every handler branch; a pull while it is true
     * sends nothing.
     */
    private boolean isLoading;

    /**
     * Two fixed decimals, so 2008.5 is shown as 2008.50.
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_list);
        initData();
        initView();
        setupTitleBar();
        setupListeners();

        loadFirstPage();
    }

    private void loadFirstPage() {
        // The header is added before setAdapter because older ListView versions refuse
        // addHeaderView once an adapter is set.
        headerView = LayoutInflater.from(this).inflate(R.layout.listview_headview_invoice, null);
        totalAmountView = (TextView) headerView.findViewById(R.id.tv_count);
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        // Kept invisible until the first handler message arrives; the handler makes it visible for
        // every message.
        listView.setVisibility(View.INVISIBLE);
        if (NetworkUtils.hasNetWork()) {
            loadingView.showLoading();
            // Uses command 291 so that the reply also sets totalInvoicePrice; isLoading is set
            // right after, so a pull during the first load sends nothing.
            getInvoiceListFromServer(true, pageNum, pageSize, 291);
            isLoading = true;
        } else {
            loadingView.showError();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fills invoices with 25 fixed entries before any request; the bill number is built by string
     * concatenation, so i=0 gives S20150458120 and i=24 gives S201504581224. The 291 branch clears
     * them when the first reply arrives.
     */
    private void addMockInvoices() {
        for (int i = 0; i < 25; i++) {
            InvoiceBean invoiceBean = new InvoiceBean();
            invoiceBean.setBill_no("S201504581" + 2 + i);
            invoiceBean.setBill_price(2005.5f);
            invoiceBean.setInvoice_price(2008.5f);
            invoiceBean.setInvoice_date("2015/12/30");
            invoices.add(invoiceBean);
        }
    }

    private void initData() {
        addMockInvoices();
        adapter = new InvoiceListAdapter(invoices, this);
        shopId = MagicianShopInfo.getInstance(AppLoader.getInstance()).getShopId();
    }

    private void setupTitleBar() {
        setTitleText(getString(R.string.invoice_list_title));
        chooseTimeText = getTv_right();
        chooseTimeText.setText(getString(R.string.invoice_list_choose_time));
        chooseTimeText.setVisibility(View.VISIBLE);
        chooseTimeText.setOnClickListener(this);
    }

    private void initView() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.result_list);
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        loadingView = (CustomLoadingView) findViewById(R.id.loading_view);
        loadingView.setTransparentMode(1);
    }

    private void setupListeners() {
        chooseTimeText.setOnClickListener(this);
        loadingView.setmReloadCallback(new InvoiceListReloadListener(this));
        refreshListView.setOnRefreshListener(this);
    }

    /**
     * Because super is not called, neither this activity's fields nor the framework's view state
     * are kept for recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }


    private static class InvoiceHandler extends TypedHandler {
        WeakReference<InvoiceListActivity> activityRef;

        public InvoiceHandler(InvoiceListActivity activity) {
            this.activityRef = new WeakReference<InvoiceListActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final InvoiceListActivity activity = activityRef.get();
            // The isFinishing check also stops a late reply from redrawing an activity that is
            // closing.
            if (activity == null || activity.isFinishing())
                return;
            activity.listView.setVisibility(View.VISIBLE);
            switch (msg.what) {
                case 291://统计总开票金额
                    // The list is cleared before parsing, so the first load discards whatever was
                    // shown, including the entries from initData, even when the reply then fails.
                    activity.invoices.clear();
                    activity.adapter.notifyDataSetChanged();
                    activity.isLoading = false;
                    try {

                        NetInfo netInfo = (NetInfo) msg.obj;
                        // Each failed check (non-zero code, empty data, no parsed object, empty
                        // result_list) ends on the error view; only an empty parsed array gets the
                        // no-content view.
                        if (netInfo != null && netInfo.getCode() == 0) {
                            String result = netInfo.getData();
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject jsonObject = JSONObject.parseObject(result);
                                if (jsonObject != null) {
                                    String ret = jsonObject.getString("result_list");
                                    // If the total field is missing, getFloat returns null and
                                    // unboxing it throws; the catch below then shows the error
                                    // view.
                                    activity.totalInvoicePrice = jsonObject.getFloat("toatal_invoice_price");
                                    if (!TextUtils.isEmpty(ret)) {
                                        ArrayList<InvoiceBean> invoiceBeans = (ArrayList<InvoiceBean>) JSON.parseArray(ret, InvoiceBean.class);
                                        if (invoiceBeans != null && invoiceBeans.size() > 0) {
                                            InvoiceBean invoiceBean = invoiceBeans.get(0);
                                            // Only the first bean is passed, and only for its null
                                            // check; the header text comes from totalInvoicePrice.
                                            activity.showTotalInvoiceAmount(invoiceBean);
                                            activity.invoices.clear();
                                            activity.invoices.addAll(invoiceBeans);
                                            activity.adapter.notifyDataSetChanged();
                                            activity.loadingView.dismiss();
                                        } else {
                                            activity.loadingView.showNoContent("暂无内容", 0);
                                        }
                                    } else {
                                        activity.loadingView.showError();
                                    }
                                } else {
                                    activity.loadingView.showError();
                                }
                            } else {
                                activity.loadingView.showError();
                            }
                        } else {
                            activity.loadingView.showError();
                        }
                        // onRefreshComplete is called on both the normal path and the exception
                        // path, so the pull indicator is released either way.
                        activity.refreshListView.onRefreshComplete();
                    } catch (Exception e) {
                        activity.refreshListView.onRefreshComplete();
                        activity.loadingView.showError();
                        e.printStackTrace();
                    }
                    break;
                case 1110://开票列表
                    // Unlike 291, this case keeps the old rows until a non-empty reply replaces
                    // them; an empty or failed reply leaves them under the no-content or error
                    // view.
                    activity.isLoading = false;
                    try {
                        NetInfo netInfo = (NetInfo) msg.obj;
                        if (netInfo != null && netInfo.getCode() == 0) {
                            String result = netInfo.getData();
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject jsonObject = JSONObject.parseObject(result);
                                if (jsonObject != null) {
                                    String ret = jsonObject.getString("result_list");
                                    if (!TextUtils.isEmpty(ret)) {
                                        ArrayList<InvoiceBean> invoiceBeans = (ArrayList<InvoiceBean>) JSON.parseArray(ret, InvoiceBean.class);
                                        if (invoiceBeans != null && invoiceBeans.size() > 0) {
                                            // Resets paging so the next pull-up asks for page 2.
                                            activity.pageNum = 1;
                                            InvoiceBean invoiceBean = invoiceBeans.get(0);
                                            activity.showTotalInvoiceAmount(invoiceBean);
                                            activity.invoices.clear();
                                            activity.invoices.addAll(invoiceBeans);
                                            activity.adapter.notifyDataSetChanged();
                                            activity.loadingView.dismiss();
                                        } else {
                                            activity.loadingView.showNoContent("暂无内容", 0);
                                        }
                                    } else {
                                        activity.loadingView.showError();
                                    }
                                } else {
                                    activity.loadingView.showError();
                                }
                            } else {
                                activity.loadingView.showError();
                            }
                        } else {
                            activity.loadingView.showError();
                        }
                        activity.refreshListView.onRefreshComplete();
                    } catch (Exception e) {
                        activity.refreshListView.onRefreshComplete();
                        activity.loadingView.showError();
                        e.printStackTrace();
                    }
                    break;
                case 1929://上拉加载
                    activity.isLoading = false;
                    // A pull-up request never calls showLoading, because isShowDialog is false;
                    // dismissing here only clears a view left over from an earlier state.
                    activity.loadingView.dismiss();
                    try {
                        NetInfo netInfo = (NetInfo) msg.obj;
                        if (netInfo != null && netInfo.getCode() == 0) {
                            String result = netInfo.getData();
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject jsonObject = JSONObject.parseObject(result);
                                if (jsonObject != null) {
                                    String ret = jsonObject.getString("result_list");
                                    if (!TextUtils.isEmpty(ret)) {
                                        ArrayList<InvoiceBean> invoiceBeans = (ArrayList<InvoiceBean>) JSON.parseArray(ret, InvoiceBean.class);
                                        if (invoiceBeans != null && invoiceBeans.size() > 0) {
                                            activity.invoices.addAll(invoiceBeans);
                                            activity.adapter.notifyDataSetChanged();
                                            activity.refreshListView.onRefreshComplete();
                                            activity.loadingView.dismiss();
                                        } else {
                                            // An empty page marks the end of the data and undoes
                                            // the increment from onRefresh: if page 3 returns
                                            // nothing, pageNum drops back to 2, so the next
                                            // pull-up asks for page 3 again.
                                            activity.refreshListView.onRefreshNoMoreData();
                                            activity.pageNum--;
                                        }
                                    } else {
                                        activity.refreshListView.onRefreshComplete();
                                        activity.pageNum--;
                                    }
                                } else {
                                    activity.refreshListView.onRefreshComplete();
                                    activity.pageNum--;
                                }
                            } else {
                                activity.refreshListView.onRefreshComplete();
                                activity.pageNum--;
                            }
                        } else {
                            // Every failure path, including the catch, also undoes the increment,
                            // so the same page is retried on the next pull.
                            activity.refreshListView.onRefreshComplete();
                            activity.pageNum--;
                        }
                    } catch (Exception e) {
                        activity.refreshListView.onRefreshComplete();
                        activity.pageNum--;
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * commandId is stored on the handler with setCurrentType before sending, and the handler's
     * cases use these same ids; start_time and end_time are always sent empty from here.
     */
    public void getInvoiceListFromServer(boolean isShowDialog, int pageNum, int pageSize, int commandId) {
        if (isShowDialog)
            loadingView.showLoading();
        mHandler.setCurrentType(commandId);
        String url = "https://shop.example/api/order/invoice_list.aspx";
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("start_time", "");
        map.put("end_time", "");
        map.put("page_num", pageNum);
        map.put("page_size", pageSize);

        HttpClientConnector.HttpClientRequestCommon(url, map, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_my_right:
                // Opens the time-range query screen; this activity does not wait for a result from
                // it.
                Intent intent = new Intent(this, InvoiceQueryByTimeActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {//刷新重新创建HTTP连接并开始获取数据
        // Header shown means pull-down and footer shown means pull-up. The network check comes
        // first, so an offline pull is closed after a toast without changing isLoading or pageNum.
        if (refreshListView.isHeaderShown()) {//下拉刷新

            if (!NetworkUtils.isNetworkerConnect()) {
                ToastMessages.showCustomMessage(getString(R.string.network_doesn_not_work));
                refreshListView.onPostRefreshComplete(100);
                return;
            }
            // Pull-down always asks for page 1 with command 1110; pageNum itself is only reset
            // when that reply is non-empty.
            if (!isLoading) {
                getInvoiceListFromServer(false, 1, pageSize, 1110);
                isLoading = true;

            }
        } else if (refreshListView.isFooterShown()) {
            if (!NetworkUtils.isNetworkerConnect()) {
                ToastMessages.showCustomMessage(getString(R.string.network_doesn_not_work));
                refreshListView.onPostRefreshComplete(100);
                return;
            }
            // While a request is in flight the pull sends nothing, and the indicator waits for the
            // pending reply's handler to complete it.
            if (!isLoading) {
                // Incremented before sending, so from 1 the request asks for page 2; the 1929
                // branch takes it back when that page fails or is empty.
                pageNum++;
                getInvoiceListFromServer(false, pageNum, pageSize, 1929);
                isLoading = true;
            }

        }
    }

    /**
     * The argument is only checked for null; the text always shows totalInvoicePrice, formatted by
     * priceFormat.
     */
    private void showTotalInvoiceAmount(InvoiceBean data) {
        if (data != null) {
            totalAmountView.setText("总计开票金额: " + getString(R.string.money_sign) + priceFormat.format(totalInvoicePrice));
        }
    }

}
