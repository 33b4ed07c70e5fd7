/*
 * Shows a paged list of unpaid bills for the hand-card or table number the user types, fetched
 * from UnpaidOrderService for the current shop. The search button, pull-down refresh and pull-up
 * load-more each call getOrderListFromServer with their own message token (291, 1110, 1929). The
 * static OrderResultHandler switches on that token when the response comes back. It parses the
 * "result_list" array of the response data into UnpaiedOrderBean objects, replaces or appends to
 * orderList, which the adapter renders, and then updates the loading view and ends the pull
 * indicator. pageIndex and isRequesting are shared by the request side and the handler: the
 * handler clears isRequesting and rolls pageIndex back when a load-more page brings nothing.
 */
package com.valdatro.magician.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.UnpaidOrderAdapter;
import com.valdatro.magician.api.UnpaidOrderService;
import com.valdatro.magician.bean.UnpaiedOrderBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 待付账单查询结果列表
 */
public class UnpaiedOrderListActivity extends BaseFragmentActivity implements
        View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Its text is copied into keyNo only after validateKeyNo passes.
     */
    EditText keyNoEdit;// 编辑单号的控件
    /**
     * Null until validateKeyNo first succeeds; refresh and load-more send this stored value again
     * instead of rereading the edit box.
     */
    private String keyNo;// 手牌号、桌号
    /**
     * Word used in the empty-input prompt; initData replaces this default with
     * AppConstants.getTypeString().
     */
    private String typeString = "锁牌";
    private PullToRefreshListView refreshListView;
    private Button searchButton;
    private UnpaidOrderAdapter adapter;
    /**
     * The adapter holds this same list, so it is only changed in place with clear/addAll followed
     * by notifyDataSetChanged, never reassigned.
     */
    private ArrayList<UnpaiedOrderBean> orderList = new ArrayList<UnpaiedOrderBean>();
    /**
     * Created with the field, holding the activity only through a weak reference.
     */
    private OrderResultHandler mHandler = new OrderResultHandler(this);
    private ListView listView;
    private CustomLoadingView loadingView;
    private LinearLayout resultLayout;

    /**
     * 1-based number of the last page requested: search and pull-down reset it to 1, load-more
     * increments it before sending, and the handler decrements it when that page fails or is
     * empty.
     */
    int pageIndex = 1;
    private final int pageSize = 20;
    /**
     * Set by onRefresh after sending and cleared at the start of every handler case, so a second
     * pull while one is outstanding sends nothing.
     */
    private boolean isRequesting;

    private int shopId;
    private UnpaidOrderService orderApi;

    /**
     * 静态Handler，通过弱引用持有Activity
     */
    private static class OrderResultHandler extends TypedHandler {
        WeakReference<UnpaiedOrderListActivity> activityRef;

        public OrderResultHandler(UnpaiedOrderListActivity activity) {
            activityRef = new WeakReference<UnpaiedOrderListActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UnpaiedOrderListActivity theActivity = activityRef.get();
            // Drops the response if the activity was collected or is finishing, so views of a
            // closed screen are never touched.
            if (theActivity == null || theActivity.isFinishing()) {
                return;
            }

            switch (msg.what) {

                // Search result: the list is emptied and made visible before parsing, so on any
                // failure the user sees no old bills behind the error view. setupListView leaves
                // the list invisible until this case runs.
                case 291:// 搜索
                    theActivity.orderList.clear();
                    theActivity.adapter.notifyDataSetChanged();
                    theActivity.listView.setVisibility(View.VISIBLE);
                    theActivity.isRequesting = false;

                    NetInfo result = null;
                    try {
                        // A msg.obj that is not a NetInfo throws here and is handled by the catch
                        // below, as are JSON parse errors.
                        result = (NetInfo) msg.obj;
                        if (result != null && result.getCode() == 0) {
                            String data = result.getData();
                            if (!TextUtils.isEmpty(data)) {
                                // Each nested check that fails ends in showError, so a missing
                                // data string, object or "result_list" all look the same to the
                                // user.
                                JSONObject json = JSON.parseObject(data);
                                if (json != null) {
                                    String listJson = json
                                            .getString("result_list");

                                    if (!TextUtils.isEmpty(listJson)) {
                                        // This local shadows the field, which is why the field is
                                        // reached through theActivity.
                                        ArrayList<UnpaiedOrderBean> orderList = (ArrayList<UnpaiedOrderBean>) JSON
                                                .parseArray(listJson,
                                                        UnpaiedOrderBean.class);
                                        // An empty page is a valid answer and shows the no-bills
                                        // message rather than an error.
                                        if (orderList != null
                                                && orderList.size() > 0) {
                                            theActivity.orderList.clear();
                                            theActivity.orderList
                                                    .addAll(orderList);
                                            theActivity.adapter
                                                    .notifyDataSetChanged();// 刷新订单列表
                                            theActivity.loadingView.dismiss();
                                        } else {
                                            theActivity.loadingView
                                                    .showNoContent("暂无账单!",
                                                            0);
                                        }
                                    } else {
                                        theActivity.loadingView.showError();
                                    }
                                } else {
                                    theActivity.loadingView.showError();
                                }
                            } else {
                                theActivity.loadingView.showError();
                            }
                        } else {
                            theActivity.loadingView.showError();
                        }
                        theActivity.adapter.notifyDataSetChanged();

                        // Reached on every branch that did not throw, and the catch also calls it,
                        // so the pull indicator is closed after any search response.
                        theActivity.refreshListView.onRefreshComplete();
                    } catch (Exception e) {
                        theActivity.refreshListView.onRefreshComplete();
                        theActivity.loadingView.showError();
                        e.printStackTrace();
                    }
                    break;
                // Load-more appends the new page to the rows already shown and does not clear
                // them.
                case 1929:// 上拉加载更多
                    theActivity.isRequesting = false;
                    theActivity.loadingView.dismiss();
                    try {
                        NetInfo moreResult = (NetInfo) msg.obj;
                        if (moreResult != null && moreResult.getCode() == 0) {
                            String data = moreResult.getData();
                            if (!TextUtils.isEmpty(data)) {
                                JSONObject json = JSON.parseObject(data);
                                if (json != null) {
                                    String listJson = json
                                            .getString("result_list");
                                    if (!TextUtils.isEmpty(listJson)) {
                                        ArrayList<UnpaiedOrderBean> orderMoreList = (ArrayList<UnpaiedOrderBean>) JSON
                                                .parseArray(listJson,
                                                        UnpaiedOrderBean.class);
                                        if (orderMoreList != null
                                                && orderMoreList.size() > 0) {
                                            theActivity.orderList
                                                    .addAll(orderMoreList);
                                            theActivity.adapter
                                                    .notifyDataSetChanged();
                                            theActivity.refreshListView
                                                    .onRefreshComplete();
                                            theActivity.loadingView.dismiss();
                                        } else {
                                            theActivity.refreshListView
                                                    .onRefreshNoMoreData();
                                            // An empty page marks the end of data, and pageIndex
                                            // steps back so the next pull asks for the same page
                                            // again: after pages 1 and 2, a pull requests 3, gets
                                            // nothing, pageIndex returns to 2, and the next pull
                                            // requests 3 once more.
                                            theActivity.pageIndex--;
                                        }

                                    } else {
                                        theActivity.refreshListView
                                                .onRefreshComplete();
                                        theActivity.pageIndex--;
                                    }
                                } else {
                                    theActivity.refreshListView
                                            .onRefreshComplete();
                                    theActivity.pageIndex--;
                                }
                            } else {
                                theActivity.refreshListView.onRefreshComplete();
                                theActivity.pageIndex--;
                            }
                        } else {
                            theActivity.refreshListView.onRefreshComplete();
                            theActivity.pageIndex--;
                        }

                        // These run after every branch that did not throw, including the
                        // no-more-data one.
                        theActivity.loadingView.dismiss();
                        theActivity.adapter.notifyDataSetChanged();
                        theActivity.refreshListView.onRefreshComplete();
                    } catch (Exception e) {
                        theActivity.refreshListView.onRefreshComplete();
                        // A failure also rolls the page back, so the page that failed is requested
                        // again on the next pull.
                        theActivity.pageIndex--;
                        e.printStackTrace();
                    }
                    break;
                // Pull-down refresh: unlike search, rows are replaced only once a non-empty page
                // arrives, so after an error or an empty answer the old rows stay in orderList
                // behind the loading view.
                case 1110:// 下拉刷新
                    theActivity.isRequesting = false;
                    try {
                        NetInfo refreshResult = (NetInfo) msg.obj;
                        if (refreshResult != null
                                && refreshResult.getCode() == 0) {
                            String data = refreshResult.getData();
                            if (!TextUtils.isEmpty(data)) {
                                JSONObject json = JSON.parseObject(data);
                                if (json != null) {
                                    String listJson = json
                                            .getString("result_list");

                                    if (!TextUtils.isEmpty(listJson)) {
                                        ArrayList<UnpaiedOrderBean> refreshList = (ArrayList<UnpaiedOrderBean>) JSON
                                                .parseArray(listJson,
                                                        UnpaiedOrderBean.class);
                                        if (refreshList != null
                                                && refreshList.size() > 0) {
                                            theActivity.orderList.clear();
                                            theActivity.orderList
                                                    .addAll(refreshList);
                                            theActivity.adapter
                                                    .notifyDataSetChanged();
                                            theActivity.loadingView.dismiss();
                                        } else {
                                            theActivity.loadingView
                                                    .showNoContent("暂无账单!",
                                                            0);
                                        }

                                    } else {
                                        theActivity.loadingView.showError();
                                    }
                                } else {
                                    theActivity.loadingView.showError();
                                }
                            } else {
                                theActivity.loadingView.showError();
                            }
                        } else {
                            theActivity.loadingView.showError();
                        }

                        theActivity.adapter.notifyDataSetChanged();
                        theActivity.refreshListView.onRefreshComplete();
                    } catch (Exception e) {
                        theActivity.refreshListView.onRefreshComplete();
                        theActivity.loadingView.showError();
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unpaied_order_list);

        // initData must come first because it creates the adapter used by setupListView, and
        // initView must come before bindListeners and setupListView because they use the views it
        // looks up.
        initData();
        initView();
        setupTitle();
        bindListeners();
        setupListView();

        // Posts a task built around this activity to the same handler after 800 ms.
        mHandler.postDelayed(new UnpaidOrderRefreshTask(this), 800);
    }

    /**
     * 从服务器获取信息（账单列表）
     *
     * @param showLoading  是否显示加载框
     * @param pageNo       第几页
     * @param countPerPage 每页包含多少条数据
     * @param msgId        令牌（用以代表此次请求操作）
     */
    public void getOrderListFromServer(boolean showLoading, int pageNo, int countPerPage, int msgId) {
        // Pull requests pass false because the pull indicator already shows progress.
        if (showLoading) {
            loadingView.showLoading();
        }
        // Stores msgId on the handler before the call; handleMessage routes responses by the same
        // three values.
        mHandler.setCurrentType(msgId);
        // mHandler is passed as the receiver of the response; the two null arguments are passed
        // through unchanged.
        orderApi.getUnpaiedOrderList(shopId, keyNo, null, null, pageNo, countPerPage, mHandler);
    }

    private void initView() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.result_list);
        // The inner ListView, which receives the header, adapter and layout settings below.
        listView = refreshListView.getRefreshableView();

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        listView.setLayoutParams(params);
        listView.setDividerHeight(0);
        searchButton = (Button) findViewById(R.id.btn_search);

        keyNoEdit = (EditText) findViewById(R.id.et_key_no);
        InputFilter filter = new UnpaidOrderSpaceFilter(this);
        // setFilters replaces every filter set in the layout, for example a maxLength, with this
        // single filter.
        keyNoEdit.setFilters(new InputFilter[]{filter});

        resultLayout = (LinearLayout) findViewById(R.id.ll_result);
        loadingView = (CustomLoadingView) findViewById(R.id.loading_view);
        loadingView.setTransparentMode(2);
    }

    /**
     * 点击搜索按钮查询订单
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // Without a network a toast is shown and no request is sent.
                if (!NetworkUtils.checkNetworkWithToast()) {
                    return;
                }
                if (validateKeyNo()) {
                    toggleKeyboard(false, keyNoEdit);
                    // A new search restarts paging at page 1; unlike the pull paths, it does not
                    // set isRequesting.
                    pageIndex = 1;
                    getOrderListFromServer(true, pageIndex, pageSize, 291);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 验证手牌号/桌号是否输入
     */
    final boolean validateKeyNo() {
        // Only zero length fails; the text is not trimmed, so keyNo holds exactly what was typed.
        if (TextUtils.isEmpty(keyNoEdit.getText())) {
            ToastMessages.showCustomMessage("请输入" + typeString + "!");
            return false;
        }
        keyNo = keyNoEdit.getText().toString();
        return true;
    }

    /**
     * 填充测试数据
     */
    private void fillTestData() {
        // Adds 15 sample rows to orderList; the first search response clears them, and the list
        // view stays invisible until then.
        for (int i = 0; i < 15; i++) {
            UnpaiedOrderBean item = new UnpaiedOrderBean();

            item.setConsumption_date("2015/03/15 01:20");
            item.setConsumption_no("1236587444");
            item.setConsumption_project_count(5);
            item.setConsumption_total_money(1.52f);
            item.setHand_card_no("ss1000" + i);
            item.setDeposit_money(200.25f);

            orderList.add(item);
        }
    }

    private void initData() {
        // Must run before the adapter is built because the adapter is given this same list.
        fillTestData();

        adapter = new UnpaidOrderAdapter(orderList, UnpaiedOrderListActivity.this);
        typeString = AppConstants.getTypeString();
        orderApi = UnpaidOrderService.getInstance();
        // The shop id is read once here and used for every later request.
        shopId = MagicianShopInfo.getInstance(AppLoader.getInstance()).getShopId();
    }

    private void setupTitle() {
        setTitleText(getString(R.string.unpaied_orders_title));
    }

    private void bindListeners() {
        searchButton.setOnClickListener(this);
        UnpaidOrderReloadListener callBack = new UnpaidOrderReloadListener(
                UnpaiedOrderListActivity.this);
        loadingView.setmReloadCallback(callBack);

        refreshListView.setOnRefreshListener(this);
    }

    private void setupListView() {
        View headerView = LayoutInflater.from(this).inflate(
                R.layout.listview_headview_unpaied_order, null);

        // The header is added before setAdapter because ListView on Android versions before 4.4
        // rejects addHeaderView once an adapter is set.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        // Among the cases in handleMessage, only the search case makes the list visible again.
        listView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Neither super nor outState is used, so no view or fragment state is kept for recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    /**
     * 显示或隐藏软键盘
     *
     * @param showIme true: 显示 ; false: 隐藏
     */
    final void toggleKeyboard(boolean showIme, EditText editText) {
        // Any exception, such as a missing input service, is only logged.
        try {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (showIme) {
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                // toggleSoftInput flips the keyboard's current state instead of forcing it open.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                editText.clearFocus();
                // The keyboard is hidden through the edit box's window token only while the input
                // method is active.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The shown header means a pull-down and the shown footer means a pull-up; the list is
        // refreshed or extended to match.
        if (refreshListView.isHeaderShown()) {
            // 下拉刷新页面
            if (!NetworkUtils.isNetworkerConnect()) {
                ToastMessages.showCustomMessage(getString(R.string.network_doesn_not_work));
                // Ends the pull without sending a request.
                refreshListView.onPostRefreshComplete(100);
                return;
            }
            // If a request is outstanding, this pull sends nothing and its indicator is closed
            // when the earlier response reaches the handler.
            if (!isRequesting) {
                pageIndex = 1;
                getOrderListFromServer(false, pageIndex, pageSize,
                        1110);// 待付单据接口
                isRequesting = true;
            }

        } else if (refreshListView.isFooterShown()) {
            // 滚至底部加载更多
            if (!NetworkUtils.isNetworkerConnect()) {
                ToastMessages.showCustomMessage(getString(R.string.network_doesn_not_work));
                refreshListView.onPostRefreshComplete(100);
                return;
            }
            if (!isRequesting) {
                // Incremented before sending; the handler's load-more case decrements it if this
                // page comes back empty or fails.
                pageIndex++;
                getOrderListFromServer(false, pageIndex, pageSize,
                        1929);// 待付单据接口
                isRequesting = true;
            }
        }
    }
}
