/*
 * Looks up customer messages by hand card number. The number is typed into a number-only search
 * box or arrives prefilled through the card_no extra, and the title bar's right text view serves
 * as both cancel and search button. startSearch checks the input and the connection, requestSearch
 * posts the number, and SearchResultHandler turns the reply into rows behind a header row, or
 * shows the empty view on any failure.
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
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.CustormSearchDataAdapter;
import com.valdatro.magician.bean.CustomDataBean;
import com.valdatro.magician.info.CustormQueryListInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomEdittext;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

// 查询客人留言
public class CustormSearchActivity extends BaseActivity implements
		View.OnClickListener {
	private ListView resultListView;
	private CustormSearchDataAdapter resultAdapter;
	TextView actionButton;
	// 查询状态
	private CustomLoadingView loadingView;
	/**
	 * Holds the activity only through a weak reference, so a reply that arrives after the activity
	 * is gone is ignored.
	 */
	private SearchResultHandler resultHandler = new SearchResultHandler(this);

	// 处理查询网络请求的结果
	public static class SearchResultHandler extends TypedHandler {

		WeakReference<Activity> activityRef;

		public SearchResultHandler(Activity activity) {
			super();
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null)
				return;
			CustormSearchActivity mActivity = (CustormSearchActivity) activityRef
					.get();

			NetInfo result = null;
			ArrayList<CustormQueryListInfo> customerSearchList = null;
			switch (msg.what) {
			// Type 1 is the type requestSearch sets, so this is the only case a search reply
			// reaches.
			case 1:
				result = (NetInfo) msg.obj;
				if (result != null) {
					if (result.getCode() == 0) {
						// A successful reply that carries no data counts as no content.
						if (result.getData() == null) {
							mActivity.loadingView.showNoContent();
							break;
						}
						try {
							customerSearchList = (ArrayList<CustormQueryListInfo>) JSON
									.parseArray(result.getData(),
											CustormQueryListInfo.class);
							if (customerSearchList.size() > 0) {
								// 显示结果
								ArrayList<CustomDataBean> customerList = new ArrayList<CustomDataBean>();
								// The first row is a header with nothing set but its shading of 1,
								// so a reply with n records yields n + 1 rows.
								CustomDataBean item = new CustomDataBean();
								item.setBgcolor(1);
								customerList.add(item);
								for (int i = 0; i < customerSearchList.size(); i++) {
									CustomDataBean tempBean = new CustomDataBean();
									tempBean.setCard_num(customerSearchList.get(i)
											.getHand_card_no());
									tempBean.setPosition(customerSearchList.get(i)
											.getPosition());
									tempBean.setBill_id(customerSearchList.get(i)
											.getBill_id());
									tempBean.setContent(customerSearchList.get(i)
											.getContent());
									tempBean.setCard_time(customerSearchList.get(i)
											.getHand_card_time());
									// Shading marks bill binding: 0 when the record's binding flag
									// is 0 and 2 otherwise, so data rows never share the header's
									// value of 1.
									if (customerSearchList.get(i)
											.getIs_bill_binding_no() == 0) {
										tempBean.setBgcolor(0);
									} else {
										tempBean.setBgcolor(2);
									}
									tempBean.setDate_time(customerSearchList.get(i)
											.getBusiness_date());
									customerList.add(tempBean);
								}
								// Each search builds a new adapter, so earlier results are
								// replaced rather than appended.
								mActivity.resultAdapter = new CustormSearchDataAdapter(
										customerList, mActivity);
								mActivity.resultListView
										.setAdapter(mActivity.resultAdapter);
								mActivity.resultListView
										.setVisibility(View.VISIBLE);
								mActivity.loadingView.dismiss();
							} else {
								mActivity.loadingView.showNoContent();
							}
						} catch (JSONException e1) {
							// A parse failure also ends in the no-content view.
							e1.printStackTrace();
							mActivity.loadingView.showNoContent();
						}

					} else if (result.getCode() == -2) {
						mActivity.loadingView.showNoContent();
					} else if (result.getCode() == -1) {
						mActivity.loadingView.showNoContent();
					} else if (result.getCode() == 50018) {
						mActivity.loadingView.showNoContent();
					} else {
						mActivity.loadingView.showNoContent();
					}
				} else {
					mActivity.loadingView.showNoContent();
				}

				break;

			}

		}
	}

	private void initView() {
		setupEditText();
		getSearchView().setVisibility(View.VISIBLE);
		getSearchView().setFocusable(true);
		getEdittext().setHint(AppConstants.getTypeString("请输入", "号"));
		// 已经有输入的值了
		if (!TextUtils.isEmpty(getIntent().getStringExtra("card_no"))) {
			// A card number passed in, such as a scan result, is put in the box but is not
			// searched until the button is pressed.
			getEdittext().setText(getIntent().getStringExtra("card_no"));
		}
		loadingView = (CustomLoadingView) findViewById(R.id.loading_id);
		getRightTextView().setOnClickListener(this);
		resultListView = (ListView) findViewById(R.id.list_id);
		// Reload requests from the loading view go to CustomSearchReloadCallback, which receives
		// this activity.
		loadingView.setmReloadCallback(new CustomSearchReloadCallback(this));
	}

	@Override
	public void onClick(View v) {
		// While the button still reads 取消, any click on this listener closes the screen. A search
		// runs only after that text has changed and only when the click came from the right text
		// view.
		if(actionButton.getText().equals("取消")){
			finish();
			return;
		}
		// Moving focus onto the button takes it off the search box before the search runs.
		actionButton.setFocusable(true);
		actionButton.setFocusableInTouchMode(true);
		actionButton.requestFocus();
		if (v == getRightTextView()) {
			
			startSearch(((CustomEdittext)getSearchView().findViewById(R.id.editText_search)).getText().toString());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custorm_search);
		initView();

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

	// 开始搜索
	private void startSearch(String content) {
		((InputMethodManager)((CustomEdittext)getSearchView().findViewById(R.id.editText_search)).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// The keyboard is hidden before this check. Offline, the no-network view is shown and
		// nothing is sent. Online, the loading view appears first and is dismissed again if the
		// text is empty or exactly one space, with a prompt to enter the number; other blank text
		// is sent as typed.
		if (NetworkUtils.isNetworkerConnect()) {
			loadingView.showLoading();
			if (TextUtils.isEmpty(content) || content.equals(" ")) {
				loadingView.dismiss();
				ToastMessages.showCustomMessage(AppConstants.getTypeString("请输入", "号！"));
				return;
			}

			requestSearch(content);
		} else {
			// 网络中断提示错误界面
			loadingView.showNoNetwork();
		}
	}

	/**
	 * Starts the right button as 取消 and limits the box to digits. Focus and text changes go to
	 * CustormSearchFocusChangeListener and CustormSearchTextWatcher, which each receive this
	 * activity and the box.
	 */
	private void setupEditText() {
		actionButton = getRightTextView();
		actionButton.setText("取消");
		actionButton.setVisibility(View.VISIBLE);
		CustomEdittext mEditText = getEdittext();
		mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		mEditText
				.setOnFocusChangeListener(new CustormSearchFocusChangeListener(this, mEditText));
		mEditText.addTextChangedListener(new CustormSearchTextWatcher(this, mEditText));
	}

	// 请求顾客留言信息
	private void requestSearch(String content) {
		// Only the card number is sent; type 1 routes the reply to case 1 of SearchResultHandler.
		HashMap<String, Object> requestParam = new HashMap<String, Object>();
		requestParam.put("hand_card_no", content);
		resultHandler.setCurrentType(1);
		HttpClientConnector.HttpClientRequestCommon(
				"https://service.example/api/order/search_customer_list.aspx", requestParam, resultHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

	}

}
