/*
 * Shows a paged customer list for the selected status: a pull-to-refresh list whose first row is a
 * fixed column header, fed by POST requests to the customer list service. RefreshData asks for
 * page 1 and loadNextPage for the page held in pageNum, and each tags the shared ResultHandler
 * with a type; the handler then replaces or appends rows and updates the loading view. The status
 * sent with both requests lives in current_states. A scan button in the title bar opens the
 * barcode scanner, and a non-empty scan result is handed on to CustormSearchActivity as a card
 * number.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.google.zxing.client.android.CaptureActivity;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.CustomDataAdapter;
import com.valdatro.magician.bean.CustomDataBean;
import com.valdatro.magician.info.CustormListInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomHorizontalCheckBoxView;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class CustomerQueryActivity extends BaseFragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	private String[] tabTitles = { "客人资料表", "客人留言表" };
	private int currentTab = 0;// 记录当前tab
	PullToRefreshListView refreshListView;
	CustomLoadingView loadingView;
	private ListView listView;
	private ArrayList<CustomDataBean> customerList;
	private CustomDataAdapter customerAdapter;
	/**
	 * Created with the activity, so it exists before initView sends the first request; it holds
	 * the activity only weakly.
	 */
	private ResultHandler mHandler = new ResultHandler(this);
	/**
	 * Next page number that loadNextPage will request. It starts at 2 because RefreshData always
	 * fetches page 1, is reset to 2 after each successful first-page load, and grows by one for
	 * each non-empty next page; after pages 1 and 2 have loaded it is 3.
	 */
	private int pageNum = 2;
	// 上钟状态
	private int current_states = 0;
	/**
	 * Index preselected in the status check box built by initheaderView; 0 is the first option.
	 */
	int chosenIndex = 0;

	/**
	 * Turns network replies into list rows. The weak reference lets a finished activity be
	 * collected while a reply is still pending, and replies that arrive after that are dropped.
	 * Case 1 handles first-page replies and case 2 next-page replies.
	 */
	public static class ResultHandler extends TypedHandler {
		private WeakReference<Activity> activityRef;

		public ResultHandler(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null)
				return;
			CustomerQueryActivity mActivity = (CustomerQueryActivity) activityRef
					.get();
			// Ends the pull-to-refresh animation for every message before any branch runs, so it
			// stops even when the reply is an error.
			mActivity.refreshListView.onRefreshComplete();

			switch (msg.what) {
			// Next-page reply: parsed rows are appended after the existing ones and nothing is
			// cleared.
			case 2:
				mActivity.loadingView.dismiss();
				NetInfo netInfo = (NetInfo) msg.obj;
				// Code 0 is the success path; a parse failure leaves result null and adds no rows.
				if (netInfo.getCode() == 0) {
					CustormListInfo result = null;
					try {
						result = JSON.parseObject(netInfo.getData(),
								CustormListInfo.class);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// An empty page adds nothing and leaves pageNum unchanged, so the same page is
					// asked for again on the next load.
					if (result != null && result.getResult_list().size() > 0) {

						if (result.getResult_list().size() > 0) {
							// 请求成功页数加1
							mActivity.pageNum++;
						}
						for (int i = 0; i < result.getResult_list().size(); i++) {
							CustomDataBean tempBean = new CustomDataBean();
							// Row shading alternates by position within this page, 0, 1, 0, 1 and
							// so on, restarting at 0 for each page.
							tempBean.setBgcolor(i % 2);
							tempBean.setCard_num(result.getResult_list().get(i)
									.getHand_card_no());
							String template = result.getResult_list().get(i)
									.getBusiness_date() == null ? null : DateUtils
									.formatMessageHintTimeextl(result
											.getResult_list().get(i)
											.getBusiness_date());
							// Moves the part after the first slash onto a second line; a missing
							// business date shows as an empty string, while a missing card time
							// stays null.
							tempBean.setDate_time(template != null ? template
									.replaceFirst("/", "\n") : "");
							String cardTime = result.getResult_list().get(i)
									.getHand_card_time();
							tempBean.setCard_time(cardTime != null ? DateUtils
									.formatMessageHintTimeext(cardTime)
									: null);
							tempBean.setPosition(result.getResult_list().get(i)
									.getPosition());
							tempBean.setContent(result.getResult_list().get(i)
									.getContent());
							tempBean.setBill_id(result.getResult_list().get(i)
									.getBill_id());
							mActivity.customerList.add(tempBean);
						}
						// Hands the whole shared list, header row included, back to the adapter
						// after the rows are added.
						mActivity.customerAdapter
								.addAdapter(mActivity.customerList);
					}
				} else if (netInfo.getCode() == -2
						&& mActivity.customerList.size() <= 1) {
					mActivity.loadingView.showNoContent();
				} else if (netInfo.getCode() == -1
						&& mActivity.customerList.size() <= 1) {
					mActivity.loadingView.showNoContent();
				}
				break;

			// First-page reply: on success every data row is replaced while the header is kept.
			case 1:
				mActivity.loadingView.dismiss();
				NetInfo firstPageInfo = (NetInfo) msg.obj;
				if (firstPageInfo.getCode() == 0) {
					// 初始化分页
					mActivity.pageNum = 2;
					CustormListInfo firstPageResult = null;
					try {
						firstPageResult = JSON.parseObject(firstPageInfo.getData(),
								CustormListInfo.class);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (firstPageResult != null && firstPageResult.getResult_list().size() > 0) {
						// 移除多余项
						for (int i = mActivity.customerList.size() - 1; i > 0; i--) {
							mActivity.customerList.remove(i);
						}
						for (int i = 0; i < firstPageResult.getResult_list().size(); i++) {
							CustomDataBean tempBean = new CustomDataBean();
							tempBean.setBgcolor(i % 2);
							tempBean.setCard_num(firstPageResult.getResult_list()
									.get(i).getHand_card_no());
							String tempString = firstPageResult.getResult_list()
									.get(i).getBusiness_date() == null ? null
									: DateUtils
											.formatMessageHintTimeextl(firstPageResult
													.getResult_list().get(i)
													.getBusiness_date());
							tempBean.setDate_time(tempString != null ? tempString
									.replaceFirst("/", "\n") : "");
							String cardTime = firstPageResult.getResult_list()
									.get(i).getHand_card_time();
							tempBean.setCard_time(cardTime != null ? DateUtils
									.formatMessageHintTimeext(cardTime)
									: null);
							tempBean.setPosition(firstPageResult.getResult_list()
									.get(i).getPosition());
							tempBean.setContent(firstPageResult.getResult_list().get(i)
									.getContent());
							tempBean.setBill_id(firstPageResult.getResult_list().get(i)
									.getBill_id());
							mActivity.customerList.add(tempBean);
						}
						mActivity.customerAdapter
								.addAdapter(mActivity.customerList);
					} else {
						// A successful reply with no rows shows the empty view, and the rows
						// already in the list are left in place.
						mActivity.loadingView.showNoContent();
					}
				} else if (firstPageInfo.getCode() == -2) {
					mActivity.loadingView.showNoContent();
				} else if (firstPageInfo.getCode() == -1) {
					mActivity.loadingView.showNoContent();
				}
				break;
			}
		}
	}

	/**
	 * Requests the page in pageNum for the current status, 20 rows per page. With no network it
	 * shows a toast and ends the refresh after 1000 ms instead of sending anything.
	 */
	final void loadNextPage() {
		if (!NetworkUtils.isNetworkerConnect()) {
			ToastMessages.show("TOAST_MSG_NO_NETWORK");
			refreshListView.onPostRefreshComplete(1000l);
			return;
		}
		String url;
		url = "https://service.example/api/order/customer_list.aspx";
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("status", getCurrent_states());
		hashMap.put("page_num", pageNum);
		hashMap.put("page_size", 20);
		// Type 2 routes the reply to the next-page branch of ResultHandler.
		mHandler.setCurrentType(2);
		HttpClientConnector.HttpClientRequestCommon(url, hashMap, mHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * Reloads from page 1 for the current status. Type 1 routes the reply to the branch that
	 * clears old rows, and pageNum is reset only once that reply succeeds.
	 */
	public void RefreshData() {

		if (!NetworkUtils.isNetworkerConnect()) {
			ToastMessages.show("TOAST_MSG_NO_NETWORK");
			refreshListView.onPostRefreshComplete(1000l);
			return;
		}
		String url;
		url = "https://service.example/api/order/customer_list.aspx";
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("status", getCurrent_states());
		hashMap.put("page_num", 1);
		hashMap.put("page_size", 20);
		mHandler.setCurrentType(1);
		HttpClientConnector.HttpClientRequestCommon(url, hashMap, mHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_query);
		Intent tempintent = getIntent();
		String tilename = tempintent.getStringExtra("TITLE_NAME");
		setTitleText(tilename);
		initView();

	}

	private void initView() {
		getTv_right().setVisibility(View.VISIBLE);
		getTv_right().setText("");
		Drawable drawable = getResources().getDrawable(R.mipmap.sanf);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		getTv_right().setCompoundDrawables(null, null, drawable, null); // 设置图片在文字的哪个方向
		getTv_right().setOnClickListener(this);

		getTv_title();
		
		initheaderView();
		loadingView = (CustomLoadingView) findViewById(R.id.loading_id);
		
		refreshListView = (PullToRefreshListView) findViewById(R.id.list_id);
		refreshListView
				.setOnRefreshListener(new CustomerQueryRefreshListener(this));
		
		// Index 0 holds a header row whose fields are the column titles. Both reply branches in
		// ResultHandler keep it there, and their error checks treat a size of 1 as an empty list.
		customerList = new ArrayList<CustomDataBean>();
		CustomDataBean item = new CustomDataBean();
		item.setBgcolor(1);
		item.setCard_num(AppConstants.getTypeString2());
		item.setDate_time("营业日期");
		item.setCard_time("发牌时间");
		item.setPosition("位置");
		item.setContent("留言内容");
		customerList.add(item);
		customerAdapter = new CustomDataAdapter(this, customerList);
		listView = refreshListView.getRefreshableView();
		listView.setAdapter(customerAdapter);
		
		// With a connection the first page is requested and the loading view shown; without one
		// the error view is shown. The reload callback is set in both cases.
		if (NetworkUtils.isNetworkerConnect()) {
			RefreshData();
			loadingView.showLoading();
		} else {
			loadingView.showError();
		}
		loadingView.setmReloadCallback(new CustomerQueryReloadListener(this));
		}

	/**
	 * 初始化头部控件
	 */
	public void initheaderView() {
		View headerView=findViewById(R.id.top_id);
		CustomHorizontalCheckBoxView checkBox = (CustomHorizontalCheckBoxView) headerView
				.findViewById(R.id.checkbox);
		TextView tv_subbar = (TextView) headerView
				.findViewById(R.id.search_id);
		tv_subbar.setText(AppConstants.getTypeString2());
		ArrayList<String> clearClothesSearchList = new ArrayList<String>();
		clearClothesSearchList.add("全部");
		clearClothesSearchList.add("上钟");
		clearClothesSearchList.add("未上钟");
		// Single choice among three status options, the first meaning all, starting at
		// chosenIndex. The choice is delivered through CustomerStateCheckListener, which receives
		// this activity and the check box.
		checkBox.setmIsSingleChoose(true);
		checkBox.setmIsDefaultChosenIndex(chosenIndex);
		checkBox.showCheckBox(clearClothesSearchList);
		checkBox.setmListener(new CustomerStateCheckListener(this,
				checkBox));
		checkBox.getCheckResult();
		View searchContainer = headerView
				.findViewById(R.id.search_container_id);

		searchContainer
				.setOnClickListener(new CustomerQuerySearchClickListener(
						this));
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	/**
	 * Request code 0 matches the scanner started in onClick. A non-empty SCAN_RESULT opens
	 * CustormSearchActivity with it as card_no, and that screen puts it in its search box.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0 && data != null) {
			String result = data.getStringExtra("SCAN_RESULT");
			if (!TextUtils.isEmpty(result)) {
				Intent intent = new Intent(this, CustormSearchActivity.class);
				intent.putExtra("card_no", result);
				startActivity(intent);
			}
		}
	}

	/**
	 * Only the title bar's right view acts here: it opens the scanner with a 500 by 500 scan area
	 * and waits for the result under request code 0.
	 */
	@Override
	public void onClick(View v) {
		if (v == getTv_right()) {
			Intent intent = new Intent(this, CaptureActivity.class);
			intent.putExtra("SCAN_WIDTH", 500);
			intent.putExtra("SCAN_HEIGHT", 500);
			intent.setAction("com.google.zxing.client.android.SCAN");
			startActivityForResult(intent, 0);
		}
		switch (v.getId()) {
		case R.id.search_container_id:
			break;

		}

	}

	/**
	 * Status value sent as the status parameter of both list requests; the setter only stores it
	 * and does not reload.
	 */
	public int getCurrent_states() {
		return current_states;
	}

	public void setCurrent_states(int current_states) {
		this.current_states = current_states;
	}

	/**
	 * Sizes the list to show every row without scrolling: the sum of the rows' measured heights
	 * plus one divider between each pair. For example, three rows of 40 px with 1 px dividers give
	 * 120 + 2 = 122 px. Each row view is created anew through getView, with no recycled view.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {

		if (listView == null)
			return;

		if (customerAdapter == null) {

			return;

		}

		int height = 0;
		for (int i = 0; i < customerAdapter.getCount(); i++) {
			View listItem = customerAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			height += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height
				+ (listView.getDividerHeight() * (customerAdapter.getCount() - 1));
		listView.setLayoutParams(params);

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
}
