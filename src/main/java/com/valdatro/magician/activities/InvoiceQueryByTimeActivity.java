/*
 * Lets the user choose a start and end date, then fetches invoice records for that range by POST
 * and shows them page by page in a pull-to-refresh list. Three triggers reach
 * getInvoiceListFromServer, each with a message code: the commit button (291, new search), a
 * pull-down (1110, refresh page 1) and a pull-up (1929, next page). The static handler parses
 * result_list from the response; codes 291 and 1110 replace the list, while 1929 appends to it.
 * The fields pageNum and loadingMore are shared between the triggers and the handler: loadingMore
 * blocks a second pull while one is pending, and a failed or empty next page moves pageNum back.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.WholeTimePopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class InvoiceQueryByTimeActivity extends BaseFragmentActivity implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

	/**
	 * Hidden in initView and made visible by the handler once any response arrives.
	 */
	private LinearLayout headLayout;
	TextView startTimeView;
	TextView endTimeView;
	private Button commitButton;

	private WholeTimePopup datePopup;
	private TimeSelectCallback popupCallback;

	private CustomLoadingView loadingView;

	/**
	 * This default is replaced in initData by AppConstants.getTypeString().
	 */
	private String typeString = "锁牌";

	private PullToRefreshListView resultList;
	private ListView listView;
	private InvoiceListAdapter adapter;

	/**
	 * Wraps this activity in a weak reference, so a response that arrives after the activity is
	 * gone does not keep it alive.
	 */
	private InvoiceQueryHandler mHandler = new InvoiceQueryHandler(this);

	/**
	 * The same list instance is handed to the adapter in initData. The handler must therefore
	 * clear it or add to it in place, then call notifyDataSetChanged; assigning a new list here
	 * would detach it from the adapter.
	 */
	private ArrayList<InvoiceBean> invoiceList = new ArrayList<InvoiceBean>();

    private int shopId;

	/**
	 * startTime and endTime are sent unchanged as start_time and end_time. The Date fields below
	 * are used only to validate the range.
	 */
	String startTime;
	String endTime;

	Date startDate;
	Date endDate;

	/**
	 * Page numbers start at 1. A commit or pull-down resets pageNum to 1, and a pull-up increments
	 * it before the request. Case 1929 undoes the increment on failure: on page 3, a pull-up asks
	 * for page 4, and if page 4 is empty pageNum goes back to 3, so the next pull-up asks for page
	 * 4 again.
	 */
	int pageNum = 1;
	private final int pageSize = 20;
	/**
	 * Set to true after a pull starts a request, and reset to false by the handler for each of the
	 * three codes. While it is true, further pulls are closed without sending anything.
	 */
	boolean loadingMore;
	/**
	 * Records which date field, start or end, the popup was opened for.
	 */
	boolean isPickingStart = true;

	@SuppressWarnings("deprecation")
	private void initView() {
		// Must run after setContentView. bindListeners and bindAdapter both dereference these
		// views, so they must run after initView.
		headLayout = (LinearLayout) findViewById(R.id.listview_head);
		headLayout.setVisibility(View.INVISIBLE);
		startTimeView = (TextView) findViewById(R.id.tv_start_time);
		endTimeView = (TextView) findViewById(R.id.tv_end_time);
		commitButton = (Button) findViewById(R.id.btn_commit);
        resultList = (PullToRefreshListView) findViewById(R.id.result_list);
        // The plain ListView inside the pull-to-refresh wrapper; the adapter is attached to this
        // view and its visibility is toggled.
        listView = resultList.getRefreshableView();
        listView.setDividerHeight(0);
		loadingView = (CustomLoadingView) findViewById(R.id.loading_view);
		loadingView.setTransparentMode(1);
    }

	/**
	 * The network check only decides between showing the loading view (when isShowLoading is true)
	 * and showing a toast. The request body is built and posted in either case. The type argument
	 * must be one of 291, 1110 or 1929, because those are the only codes handleMessage acts on.
	 */
	public void getInvoiceListFromServer(boolean isShowLoading, int pageNum,
			int pageSize, int type) {
		if (NetworkUtils.checkNetworkWithToast()) {
			if (isShowLoading) {
				loadingView.showLoading();
			}
		} else {
			ToastMessages.show("TOAST_MSG_NO_NETWORK");
		}
		// The code is set on the handler before the request is posted. handleMessage branches on
		// msg.what over these same three codes.
		mHandler.setCurrentType(type);
        HashMap<String, Object> body = new HashMap<>();
		body.put("start_time", startTime);
		body.put("end_time", endTime);
		body.put("page_num", pageNum);
		body.put("page_size", pageSize);

		HttpClientConnector.HttpClientRequestCommon(
				"https://app.example/api/order/invoice_list.aspx", body, mHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

	}

	/**
	 * Both date fields open the same popup and differ only in isPickingStart. Commit starts a
	 * fresh search from page 1 with the loading view shown.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_start_time:
			isPickingStart = true;
			showDatePopup(isPickingStart);
			break;
		case R.id.tv_end_time:
			isPickingStart = false;
			showDatePopup(isPickingStart);
			break;
		case R.id.btn_commit:

			// Because of short-circuit evaluation, checkDateRange runs only when the network check
			// passes, so its date toasts do not stack on top of a network toast.
			if (NetworkUtils.checkNetworkWithToast() && checkDateRange()) {

				pageNum = 1;
				getInvoiceListFromServer(true, pageNum, pageSize, 291);
			}

			break;
		}
	}

	/**
	 * The order matters: initData creates the adapter that bindAdapter attaches, and initView
	 * finds the views that bindListeners and bindAdapter use.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice_query_by_time);
		initData();
		initView();
		initTitle();
		bindListeners();
        bindAdapter();
    }

    /**
     * The handler is static and holds only a WeakReference, so a response that is still queued
     * does not keep a closed activity in memory.
     */
    private static class InvoiceQueryHandler extends TypedHandler {

        WeakReference<InvoiceQueryByTimeActivity> activityRef;

        public InvoiceQueryHandler(InvoiceQueryByTimeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            final InvoiceQueryByTimeActivity activity = activityRef.get();
            // Messages that arrive after the activity is collected or finishing are dropped.
            if (activity != null && !activity.isFinishing()) {
                // The header, the list and a dismissed loading view are applied for every message,
                // including unknown codes, before the switch is reached.
                activity.headLayout.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.VISIBLE);
                activity.loadingView.dismiss();
                switch (msg.what) {
                    case 291:
                        // For a new search the old rows are cleared before parsing, so a failed
                        // search shows the error view over an empty list instead of the previous
                        // results.
                        activity.invoiceList.clear();
                        activity.adapter.notifyDataSetChanged();
                        activity.loadingMore = false;
                        try {

                            NetInfo netData = (NetInfo) msg.obj;
                            // if the data is null or the code is not 0, show the error view.
                            if (netData == null || netData.getCode() != 0) {
                                activity.loadingView.showError();
                            } else {
                                String data = netData.getData();
                                if (!TextUtils.isEmpty(data)) {

                                    JSONObject json = JSON.parseObject(data);
                                    if (json != null) {
                                        String resultListText = json.getString("result_list");
                                        if (!TextUtils.isEmpty(resultListText)) {

                                            ArrayList<InvoiceBean> tmpList = (ArrayList<InvoiceBean>) JSON
                                                    .parseArray(resultListText, InvoiceBean.class);
                                            if (tmpList != null
                                                    && tmpList.size() > 0) {

                                                activity.invoiceList.clear();
                                                activity.invoiceList
                                                        .addAll(tmpList);
                                                activity.adapter.notifyDataSetChanged();

                                                activity.loadingView.dismiss();
                                            } else {
                                                activity.loadingView
                                                        .showNoContent("暂无内容",
                                                                0);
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
                            }
                            // Closes the pull indicator on every path that does not throw; the
                            // catch below closes it as well.
                            activity.resultList.onRefreshComplete();
                        } catch (Exception e) {
                            // system error, print tips.
                            activity.resultList.onRefreshComplete();
                            // Any exception while casting or parsing, including a
                            // ClassCastException on msg.obj, ends in the error view.
                            activity.loadingView.showError();
                            e.printStackTrace();
                        }
                        break;

                    case 1110:

                        // Refresh follows the same parsing as a new search, but the list is not
                        // cleared first, so a failed refresh still ends in the error view with the
                        // earlier rows left in place.
                        activity.loadingMore = false;
                        try {

                            NetInfo netData = (NetInfo) msg.obj;
                            // if the data is null or the code is not 0, show the error view.
                            if (netData == null || netData.getCode() != 0) {
                                activity.loadingView.showError();
                            } else {
                                String data = netData.getData();
                                if (!TextUtils.isEmpty(data)) {

                                    JSONObject json = JSON.parseObject(data);
                                    if (json != null) {
                                        String resultListText = json.getString("result_list");
                                        if (!TextUtils.isEmpty(resultListText)) {

                                            ArrayList<InvoiceBean> tmpList = (ArrayList<InvoiceBean>) JSON
                                                    .parseArray(resultListText, InvoiceBean.class);
                                            if (tmpList != null
                                                    && tmpList.size() > 0) {

                                                activity.invoiceList.clear();
                                                activity.invoiceList
                                                        .addAll(tmpList);
                                                activity.adapter.notifyDataSetChanged();

                                                activity.loadingView.dismiss();
                                            } else {
                                                activity.loadingView
                                                        .showNoContent("暂无内容",
                                                                0);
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
                            }
                            activity.resultList.onRefreshComplete();
                        } catch (Exception e) {
                            // system error, print tips.
                            activity.resultList.onRefreshComplete();
                            activity.loadingView.showError();
                            e.printStackTrace();
                        }
                        break;
                    case 1929:

                        // Next page: the rows are appended, not replaced. Failures only close the
                        // indicator, never show the error view, so the rows already loaded stay
                        // usable.
                        activity.loadingMore = false;
                        try {
                            NetInfo netData = (NetInfo) msg.obj;
                            if (netData != null && netData.getCode() == 0) {
                                String data = netData.getData();
                                if (!TextUtils.isEmpty(data)) {
                                    JSONObject json = JSON.parseObject(data);
                                    if (json != null) {
                                        String resultListText = json.getString("result_list");
                                        if (!TextUtils.isEmpty(resultListText)) {
                                            ArrayList<InvoiceBean> tmpList = (ArrayList<InvoiceBean>) JSON
                                                    .parseArray(resultListText, InvoiceBean.class);
                                            if (tmpList != null
                                                    && tmpList.size() > 0) {
                                                activity.invoiceList
                                                        .addAll(tmpList);
                                                activity.adapter.notifyDataSetChanged();

                                                activity.resultList
                                                        .onRefreshComplete();

                                                activity.loadingView.dismiss();
                                            } else {

                                                // An empty page tells the list there is no more
                                                // data, and the page number is stepped back so it
                                                // again points at the last page that loaded.
                                                activity.resultList
                                                        .onRefreshNoMoreData();
                                                activity.pageNum--;

                                            }
                                        } else {
                                            activity.resultList
                                                    .onRefreshComplete();
                                            activity.pageNum--;
                                        }
                                    } else {
                                        activity.resultList
                                                .onRefreshComplete();
                                        activity.pageNum--;
                                    }
                                } else {
                                    activity.resultList.onRefreshComplete();
                                    activity.pageNum--;
                                }
                            } else {
                                // Each failure branch both closes the indicator and decrements
                                // pageNum, which undoes the increment made in onRefresh.
                                activity.resultList.onRefreshComplete();
                                activity.pageNum--;
                            }

                        } catch (Exception e) {
                            // system error, print tips.
                            activity.resultList.onRefreshComplete();
                            activity.pageNum--;
                            e.printStackTrace();
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

	/**
	 * Validates before any request is sent and shows a toast for the first problem it finds. The
	 * comparison is strictly less-than, so an end equal to the start passes; an end one day before
	 * the start fails.
	 */
	final boolean checkDateRange() {

		if (startDate == null) {
			ToastMessages.showCustomMessage("请选择起始日期!");
            return false;
		}
		if (endDate == null) {
			ToastMessages.showCustomMessage("请选择截止日期!");
            return false;
		}
		if (endDate.getTime() < startDate.getTime()) {
			ToastMessages.showCustomMessage("截止日期不能早于起始日期,请重新选取!");
            return false;
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * The adapter wraps invoiceList, the same list the handler later changes.
	 */
	private void initData() {

		adapter = new InvoiceListAdapter(invoiceList, this);

		typeString = AppConstants.getTypeString();

        // Reads the shop id from the shop-info singleton using the application instance.
        shopId = MagicianShopInfo.getInstance(AppLoader.getInstance()).getShopId();
    }

	private void initTitle() {
		setTitleText(getString(R.string.invoice_list_choose_time));
	}

	/**
	 * popupCallback is created here, in onCreate, before any click can happen. This matters
	 * because showDatePopup passes popupCallback to every popup it builds.
	 */
	private void bindListeners() {
        // When the loading view asks for a reload, it goes through InvoiceQueryReloader.
        loadingView.setmReloadCallback(new InvoiceQueryReloader(this));
        resultList.setOnRefreshListener(this);

        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        //popup click listener.
		popupCallback = new InvoiceTimeSelectListener(this);
	}

	/**
	 * The list stays invisible until the handler makes it visible on the first response.
	 */
	private void bindAdapter() {

		listView.setAdapter(adapter);
		listView.setVisibility(View.INVISIBLE);

	}

	/**
	 * Writes nothing into outState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

    /**
     * Show the date picker popup if it is not already showing.
     *
     */
	private void showDatePopup(boolean isStartTime) {
		// A new popup is built on every call unless one is already showing, so a second tap while
		// the popup is open does nothing.
		if (datePopup == null || !datePopup.isShowing()) {

			datePopup = new WholeTimePopup(InvoiceQueryByTimeActivity.this,
					popupCallback, 10);
			datePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL,
					0, 0);
		}
	}

    /**
     * Response to the pull to refresh operation.
     *
     * @param refreshView
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        //update to latest data
        if (resultList.isHeaderShown()) {
            // The header is shown, so this is a pull-down. Without a network connection a toast is
            // shown and the indicator is closed after 100 ms.
            if (!NetworkUtils.isNetworkerConnect()) {
                ToastMessages.showCustomMessage(getString(R.string.network_doesn_not_work));
                resultList.onPostRefreshComplete(100L);
            } else {
                // If a pull is already pending or the dates are invalid, the indicator is closed
                // and nothing is sent. Otherwise page 1 is requested with code 1110 and no loading
                // overlay.
                if (!loadingMore && checkDateRange()) {
                    pageNum = 1;
                    getInvoiceListFromServer(false, pageNum, pageSize, 1110);
                    // loadingMore is set after the request call. It stays true until the handler
                    // clears it.
                    loadingMore = true;
                } else {
                    resultList.onPostRefreshComplete(100L);
                }
            }
        } else if (resultList.isFooterShown()) {
            //Load more data
            if (!NetworkUtils.isNetworkerConnect()) {
                ToastMessages.showCustomMessage(getString(R.string.network_doesn_not_work));
                resultList.onPostRefreshComplete(100L);
            } else {
                // The footer is shown, so this is a pull-up. The same guard applies, and pageNum
                // changes only when a request is actually sent.
                if (!loadingMore && checkDateRange()) {
                    // The page number is incremented before the request. Case 1929 in the handler
                    // steps it back if the page fails or comes back empty.
                    pageNum++;
                    getInvoiceListFromServer(false, pageNum, pageSize, 1929);

                    loadingMore = true;
                } else {
                    resultList.onPostRefreshComplete(100L);
                }
            }
        }
    }


}
