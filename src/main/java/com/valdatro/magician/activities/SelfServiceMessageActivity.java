/*
 * Shows the self-service call notifications as a pull-to-refresh list loaded from the server in
 * pages of 20, with a clear button in the title bar. onCreate builds the views and calls
 * requestDatas, which shows the loading view and posts a first-page request answered by
 * RefreshHandler; loadMoreMessages posts a request keyed on lastMessageId, answered by
 * LoadMoreHandler. Both handlers write to the same state: the messages list, listAdapter,
 * lastMessageId and the clear button's enabled state and colour. A refresh replaces the whole
 * list, while load-more appends to it. The clear button opens a confirmation dialog and, on
 * confirm, runs SelfServiceDeleteTask through HttpTaskExecutor.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.SelfServiceMessageAdapter;
import com.valdatro.magician.bean.ResultListBean;
import com.valdatro.magician.constants.MessageType;
import com.valdatro.magician.info.MessageInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.HttpTaskExecutor;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelfServiceMessageActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Both handlers are static nested classes that hold the activity only through a WeakReference,
	 * so a response that arrives after the activity is gone is dropped instead of touching dead
	 * views.
	 */
	private RefreshHandler refreshHandler = new RefreshHandler(this);
	private LoadMoreHandler loadMoreHandler = new LoadMoreHandler(this);

	PullToRefreshListView refreshListView;
	CustomLoadingView loadingView;
	SelfServiceMessageAdapter listAdapter;
	private ListView listView;
	/**
	 * The handlers change this list in place with clear and addAll and then call
	 * notifyDataSetChanged; they never assign a new list.
	 */
	List<ResultListBean> messages = new ArrayList<ResultListBean>();
	TextView clearButton, titleView;
	/**
	 * Holds the message_id of the last item after each response that leaves the list non-empty,
	 * and loadMoreMessages sends it as the paging cursor. It stays 0 until the first non-empty
	 * page arrives.
	 */
	int lastMessageId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oa_system_message);
		initView();
		requestDatas();
	}

	private void initView() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_message);
		loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
		loadingView.setmReloadCallback(new SelfServiceReloadCallback(this));

		titleView = getTitleTextView();
		titleView.setText("呼叫服务通知");

		clearButton = getRightTextView();
		clearButton.setVisibility(View.VISIBLE);
		clearButton.setText("清空");
		clearButton.setOnClickListener(this);
		clearButton.setTextColor(Color.parseColor("#888888"));
		// Starts disabled and grey; the handlers enable it and turn it teal only while at least
		// one message is listed.
		clearButton.setEnabled(false);

		listView = refreshListView.getRefreshableView();
		refreshListView
				.setOnRefreshListener(new SelfServiceRefreshListener(this));
		listAdapter = new SelfServiceMessageAdapter(this, messages);
		listView.setAdapter(listAdapter);
	}

	// 初次进入加载数据
	final void requestDatas() {
		// Without a network, the error view appears only when nothing is listed yet, so messages
		// already on screen stay visible.
		if (NetworkUtils.hasNetWork()) {
			if (!loadingView.isShowing()) {
				loadingView.showLoading();
			}
			requestSelfServiceMessages();
		} else {
			if (messages.size() == 0) {
				loadingView.showError();
			}
		}
	}

	// 请求下拉刷新
	final void requestSelfServiceMessages() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("message_type", MessageType.SELF_SERVICE_MESSAGE.getValue());
		// message_id 0 asks for the newest page, so a refresh always restarts paging from the top.
		map.put("message_id", 0);
		map.put("page_size", 20);
		HttpClientConnector.HttpClientRequestCommon(
				"https://server.example/api/message/message_list.aspx", map, refreshHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	// 请求加载更多
	final void loadMoreMessages() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("message_type", MessageType.SELF_SERVICE_MESSAGE.getValue());
		// Example: if the last listed message has id 57, the next request sends message_id 57 with
		// page_size 20.
		map.put("message_id", lastMessageId);
		map.put("page_size", 20);
		HttpClientConnector.HttpClientRequestCommon(
				"https://server.example/api/message/message_list.aspx", map, loadMoreHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	private static class RefreshHandler extends TypedHandler {
		WeakReference<SelfServiceMessageActivity> activityRef;

		public RefreshHandler(SelfServiceMessageActivity activity) {
			activityRef = new WeakReference<SelfServiceMessageActivity>(
					activity);
		}

		@Override
		public void handleMessage(Message msg) {
			SelfServiceMessageActivity activity = activityRef.get();
			if (activity == null)
				return;
			// The spinner is dismissed before the result is checked; the branches below then
			// choose between the list, the no-content view and the error view.
			if (activity.loadingView.isShowing()) {
				activity.loadingView.dismiss();
			}
			NetInfo netInfo = (NetInfo) msg.obj;
			// Code 0 is success. Codes -1 and -2 show a generic failure toast and -100 shows the
			// server's own msg. Any other non-zero code shows no toast but still falls through to
			// the empty state.
			if (netInfo.getCode() == 0) {
				replaceMessages(activity, netInfo);
			} else {
				if ((netInfo.getCode() == -1) || (netInfo.getCode() == -2)) {
					ToastMessages.showCustomMessage("加载失败");
				} else if (netInfo.getCode() == -100) {
					ToastMessages.showCustomMessage(netInfo.getMsg());
				}
				showEmptyState(activity);
			}
		}

		private static void replaceMessages(
				final SelfServiceMessageActivity activity, NetInfo netInfo) {
			List<ResultListBean> data = new ArrayList<ResultListBean>();
			// A parse failure or a null result leaves data empty, so the refresh then clears the
			// list and shows the no-content view.
			try {
				MessageInfo info = JSON.parseObject(netInfo.getData(),
						MessageInfo.class);
				data = info == null ? data : info.toResultList();
			} catch (JSONException e) {
			}
			// Clearing before adding makes a refresh replace every earlier page rather than merge
			// with it.
			activity.messages.clear();
			activity.messages.addAll(data);
			if (activity.messages.size() > 0) {
				activity.lastMessageId = activity.messages.get(
						activity.messages.size() - 1).getMessage_id();
				activity.loadingView.dismiss();
				activity.listAdapter.notifyDataSetChanged();
				activity.clearButton.setEnabled(true);
				activity.clearButton.setTextColor(Color
						.parseColor("#37BFC8"));
			} else {
				activity.loadingView.showNoContent();
				activity.clearButton.setEnabled(false);
				activity.clearButton.setTextColor(Color
						.parseColor("#888888"));
			}
		}

		private static void showEmptyState(SelfServiceMessageActivity activity) {
			if (NetworkUtils.hasNetWork()) {
				activity.loadingView.showNoContent();
			} else {
				activity.loadingView.showError();
			}
		}
	}

	private static class LoadMoreHandler extends TypedHandler {
		WeakReference<SelfServiceMessageActivity> activityRef;

		public LoadMoreHandler(SelfServiceMessageActivity activity) {
			activityRef = new WeakReference<SelfServiceMessageActivity>(
					activity);
		}

		@Override
		public void handleMessage(Message msg) {
			SelfServiceMessageActivity activity = activityRef.get();
			if (activity == null)
				return;
			if (activity.loadingView.isShowing()) {
				activity.loadingView.dismiss();
			}
			NetInfo netInfo = (NetInfo) msg.obj;
			if (netInfo.getCode() == 0) {
				appendMessages(activity, netInfo);
			} else {
				if ((netInfo.getCode() == -1) || (netInfo.getCode() == -2)) {
					ToastMessages.showCustomMessage("加载失败");
				} else if (netInfo.getCode() == -100) {
					ToastMessages.showCustomMessage(netInfo.getMsg());
				}
				// A failed load-more swaps in the empty state only when nothing is listed, so
				// pages already loaded are kept.
				if (activity.messages.size() == 0) {
					showEmptyState(activity);
				}
			}
		}

		private static void appendMessages(
				final SelfServiceMessageActivity activity, NetInfo netInfo) {
			List<ResultListBean> data = new ArrayList<ResultListBean>();
			try {
				MessageInfo info = JSON.parseObject(netInfo.getData(),
						MessageInfo.class);
				data = info == null ? data : info.toResultList();
			} catch (JSONException e) {
			}
			// Appends to the current list. An empty page after earlier pages leaves the list
			// non-empty, so lastMessageId is recomputed from the same last item and keeps its
			// value.
			activity.messages.addAll(data);
			if (activity.messages.size() > 0) {
				activity.lastMessageId = activity.messages.get(
						activity.messages.size() - 1).getMessage_id();
				activity.loadingView.dismiss();
				activity.listAdapter.notifyDataSetChanged();
				activity.clearButton.setEnabled(true);
				activity.clearButton.setTextColor(Color
						.parseColor("#37BFC8"));
			} else {
				activity.loadingView.showNoContent();
				activity.clearButton.setEnabled(false);
				activity.clearButton.setTextColor(Color
						.parseColor("#888888"));
			}
		}

		private static void showEmptyState(SelfServiceMessageActivity activity) {
			if (NetworkUtils.hasNetWork()) {
				activity.loadingView.showNoContent();
			} else {
				activity.loadingView.showError();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the clear button is registered with this listener here. Cancel just closes the
		// dialog, and confirm closes it before starting the delete task.
		MessageDialog.Builder builder = new MessageDialog.Builder(
				SelfServiceMessageActivity.this);
		builder.setTitle("温馨提示");
		builder.setMessage("您的消息中可能存在未读消息，是否确定全部清空？");
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				loadInBackground();
			}
		});
		builder.create().show();

	}

	final void loadInBackground() {
		HttpTaskExecutor.executeHttpTask(new SelfServiceDeleteTask(this));
	}
}
