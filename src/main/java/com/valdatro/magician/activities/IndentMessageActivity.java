/*
 * Shows the order-notification message list with pull-to-refresh and paged loading.
 * refreshMessages asks for the first page with message_id 0, and RefreshHandler replaces
 * resultList with the reply. loadMoreMessages sends lastMessageId as a cursor, and LoadMoreHandler
 * appends the next page. Both handlers write to the activity's resultList, lastMessageId, loading
 * view and clear button, and they redraw through the adapter, which holds that same resultList.
 * The clear button opens a confirmation dialog whose listeners are separate classes, and
 * startHttpTask runs the deletion task.
 */
package com.valdatro.magician.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.OrderMessageAdapter;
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

public class IndentMessageActivity extends BaseActivity implements View.OnClickListener{

	PullToRefreshListView refreshListView;    //下拉刷新控件
	private ListView listView;
	/**
	 * The adapter is given this same instance, so handlers change it in place with clear and
	 * addAll; if the field were reassigned, the adapter would keep showing the old list.
	 */
	List<ResultListBean> resultList = new ArrayList<ResultListBean>();
	OrderMessageAdapter adapter;
	/**
	 * Created by the field initialisers, so both handlers exist before onCreate runs; each holds
	 * the activity through a WeakReference and drops a reply once the activity has been collected.
	 */
	private IndentMessageActivity.RefreshHandler refreshHandler = new IndentMessageActivity.RefreshHandler(this);
	private IndentMessageActivity.LoadMoreHandler loadMoreHandler = new IndentMessageActivity.LoadMoreHandler(this);
	private TextView titleView;
	private TextView rightView;
	CustomLoadingView loadingView;
	/**
	 * Paging cursor: the message_id of the last row in resultList, updated after every non-empty
	 * result and sent by loadMoreMessages. For example, if the first page ends with a row whose id
	 * is 120, the next request asks for message_id 120.
	 */
	private int lastMessageId = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_indent_message);
		initView();
		loadMessagesIfOnline();
	}

	private void initView() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_message);
		loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
		loadingView.setmReloadCallback(new IndentMessageReloadListener(this));
		titleView = getTitleTextView();
		rightView = getRightTextView();
		titleView.setText("出品订单通知");
		listView = refreshListView.getRefreshableView();
		rightView.setVisibility(View.VISIBLE);
		rightView.setText("清空");
		// The clear action starts disabled and grey; the handlers enable it and colour it #37BFC8
		// only once the list has rows.
		rightView.setEnabled(false);
		rightView.setTextColor(Color.parseColor("#888888"));
		rightView.setOnClickListener(this);
		refreshListView.setOnRefreshListener(new IndentMessageRefreshListener(this));
		//设置适配器
		adapter = new OrderMessageAdapter(this, resultList);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		// 删除订单通知消息
		new MessageDialog.Builder(this)
				.setTitle("温馨提示")
				.setMessage("您的消息中可能存在未读消息，是否确定全部清空？")
				.setNegativeButton("取消", new IndentMessageDismissDialogListener(this))
				.setPositiveButton("确定", new IndentMessageConfirmListener(this))
				.create()
				.show();
	}

	/**
	 * Hands a DeleteMessageTask to HttpTaskExecutor; it is package-visible so the separate
	 * listener classes in this package can reach it.
	 */
	final void startHttpTask(){
		HttpTaskExecutor.executeHttpTask(new DeleteMessageTask(this));
	}

	private static class RefreshHandler extends TypedHandler {

		WeakReference<IndentMessageActivity> activityRef;
		public RefreshHandler(IndentMessageActivity activity) {
			activityRef = new WeakReference<IndentMessageActivity>(activity);
		}


		@Override
		public void handleMessage(Message msg) {
			final IndentMessageActivity activity = activityRef.get();
			if (activity == null) return;
			if (activity.loadingView.isShowing())
				activity.loadingView.dismiss();
			NetInfo netInfo = (NetInfo) msg.obj;
			// Result codes: 0 is success, -1 and -2 show a generic failure toast, -100 shows the
			// server's own message, and any other code just falls back to the empty or error view.
			if(netInfo.getCode() == 0){
				//加载成功
				replaceMessages(activity, netInfo);
			}else if((netInfo.getCode() == -1) || (netInfo.getCode() == -2)){
				ToastMessages.showCustomMessage("加载失败");
				showEmptyState(activity);
			}else if(netInfo.getCode() == -100){
				ToastMessages.showCustomMessage(netInfo.getMsg());
				showEmptyState(activity);
			}else{
				showEmptyState(activity);
			}
		}

		private static void showEmptyState(IndentMessageActivity activity) {
			// With a network, the failure is shown as no content; without one, the error view is
			// shown, and that view carries the reload callback set in initView.
			if (NetworkUtils.hasNetWork())
				activity.loadingView.showNoContent();		//无消息内容
			else
				activity.loadingView.showError();
			activity.refreshListView.onPostRefreshComplete(2000);
		}

		private static void replaceMessages(IndentMessageActivity activity, NetInfo netInfo) {
			MessageInfo data= null;
			// A JSON parse failure is swallowed and leaves data null, which counts as an empty
			// page, so a malformed reply clears the list and shows the no-content view.
			try {
				data = JSON.parseObject(netInfo.getData(), MessageInfo.class);
			} catch (JSONException e) {

			}
			ArrayList<ResultListBean> resultList = data == null ? new ArrayList<ResultListBean>() : data.toResultList();
			// Cleared and refilled in place so the adapter, which holds this same list, sees the
			// new rows.
			activity.resultList.clear();
			activity.resultList.addAll(resultList);
			if(activity.resultList.size() > 0){
				activity.lastMessageId = activity.resultList.get(activity.resultList.size()-1).getMessage_id();
				activity.loadingView.dismiss();
				activity.adapter.notifyDataSetChanged();
				activity.rightView.setTextColor(Color.parseColor("#37BFC8"));
				activity.rightView.setEnabled(true);
			}else{
				activity.loadingView.showNoContent();
				activity.rightView.setEnabled(false);
				activity.rightView.setTextColor(Color.parseColor("#888888"));
			}

			activity.refreshListView.onPostRefreshComplete(2000);
		}
	}

	/**
	 * Same request as refreshMessages except that message_id carries lastMessageId; the page size
	 * of 20 is the same.
	 */
	final void loadMoreMessages() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("message_type", MessageType.INDENT_MESSAGE.getValue());
		map.put("message_id", lastMessageId);
		map.put("page_size", 20);
		HttpClientConnector.HttpClientRequestCommon("https://shop.example/api/message/message_list.aspx", map, loadMoreHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	final void loadMessagesIfOnline() {
		if(NetworkUtils.hasNetWork()){
			refreshMessages();
		}else{
			// Offline with rows already shown keeps them; the error view only covers an empty
			// list.
			if(resultList.size() == 0)
				loadingView.showError();
		}
	}
	final void refreshMessages() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("message_type", MessageType.INDENT_MESSAGE.getValue());
		map.put("message_id", 0);
		map.put("page_size", 20);
		HttpClientConnector.HttpClientRequestCommon("https://shop.example/api/message/message_list.aspx", map, refreshHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	private static class LoadMoreHandler extends TypedHandler {

		WeakReference<IndentMessageActivity> activityRef;
		public LoadMoreHandler(IndentMessageActivity activity) {
			activityRef = new WeakReference<IndentMessageActivity>(activity);
		}


		@Override
		public void handleMessage(Message msg) {
			final IndentMessageActivity activity = activityRef.get();
			if (activity == null) return;
			if (activity.loadingView.isShowing())
				activity.loadingView.dismiss();
			NetInfo netInfo = (NetInfo) msg.obj;
			if(netInfo.getCode() == 0){
				//加载成功
				appendMessages(activity, netInfo);
			}else if((netInfo.getCode() == -1) || (netInfo.getCode() == -2)){
				ToastMessages.showCustomMessage("加载失败");
				showEmptyState(activity);
			}else if(netInfo.getCode() == -100){
				ToastMessages.showCustomMessage(netInfo.getMsg());
				showEmptyState(activity);
			}else{
				showEmptyState(activity);
			}
		}

		private static void showEmptyState(IndentMessageActivity activity) {
			// Unlike the refresh handler, a failed page load keeps the rows already loaded and
			// shows the empty or error view only when nothing has been loaded.
			if (activity.resultList.size() == 0) {
				if (NetworkUtils.hasNetWork())
					activity.loadingView.showNoContent();		//无消息内容
				else
					activity.loadingView.showError();
			}
			activity.refreshListView.onPostRefreshComplete(2000);
		}

		private static void appendMessages(IndentMessageActivity activity, NetInfo netInfo) {
			MessageInfo data= null;
			try {
				data = JSON.parseObject(netInfo.getData(), MessageInfo.class);
			} catch (JSONException e) {

			}
			// A malformed or empty page appends nothing: with 20 rows loaded, the list stays at 20
			// and lastMessageId keeps its value, so the next pull sends the same cursor again.
			ArrayList<ResultListBean> resultList = data == null ? new ArrayList<ResultListBean>() : data.toResultList();
			activity.resultList.addAll(resultList);
			if(activity.resultList.size() > 0){
				activity.lastMessageId = activity.resultList.get(activity.resultList.size()-1).getMessage_id();
				activity.loadingView.dismiss();
				activity.adapter.notifyDataSetChanged();
				activity.rightView.setTextColor(Color.parseColor("#37BFC8"));
				activity.rightView.setEnabled(true);
			}else{
				activity.loadingView.showNoContent();
				activity.rightView.setEnabled(false);
				activity.rightView.setTextColor(Color.parseColor("#888888"));
			}
			activity.refreshListView.onPostRefreshComplete(2000);
		}
	}
}
