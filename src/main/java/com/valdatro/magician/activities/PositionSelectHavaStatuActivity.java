/*
 * Loads the seats of one room from the room/seat endpoint and shows them in a three-column
 * pull-to-refresh grid. onCreate reads room_no, builds the views and calls refresh, which posts
 * the request with a SeatHandler as the response handler. The handler either refills the seats
 * list, which was passed to the adapter's constructor, and notifies the adapter, or sets the
 * loading view to its no-content or error state.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.PositionGridAdapter;
import com.valdatro.magician.bean.PositionBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshGridView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class PositionSelectHavaStatuActivity extends BaseActivity {
	private PullToRefreshGridView gridView;
	private PositionGridAdapter adapter;
	private String roomNo;
	private CustomLoadingView loadingView;

	/**
	 * Shows the loading state only if it is not already showing, then sends the request. With no
	 * network it sends nothing and shows the error state.
	 */
	final void refresh(){
		if(NetworkUtils.hasNetWork()){
			if(!loadingView.isShowing()){
				loadingView.showLoading();
			}
			requestSeatList();
		}else{
			loadingView.showError();
		}
	}
	
	private void requestSeatList() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// A missing room number is sent as an empty string, and type falls back to 0 when the
		// entry-type extra is absent.
		params.put("room_no", TextUtils.isEmpty(roomNo) ? "" : roomNo);
		params.put("type", getIntent().getIntExtra("INTENT_EXTRA_ENTRY_TYPE", 0));
		HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api2.0.2/room/seat.aspx", params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}
	
	private void initData() {
		roomNo = getIntent().getStringExtra("room_no");
	}
	
	private void initView() {
		if(roomNo!=null){
			setTitle(roomNo);
		}
		
		gridView = (PullToRefreshGridView)findViewById(R.id.gridview);
		
		loadingView = (CustomLoadingView)findViewById(R.id.loading_view);
		
		// seats is declared lower in the class, but as an instance field it is initialized at
		// construction, before onCreate, so the adapter receives the same list the handler later
		// refills.
		adapter = new PositionGridAdapter(PositionSelectHavaStatuActivity.this, seats);
		gridView.setAdapter(adapter);
		GridView dataList = gridView.getRefreshableView();
		dataList.setNumColumns(3);
		dataList.setOnItemClickListener(new PositionItemClickListener(this));
		
		loadingView.setmReloadCallback(new PositionReloadCallback(this));
	}
	
	/**
	 * The handler holds the activity only weakly, so a response that arrives after the activity
	 * has been collected is dropped.
	 */
	SeatHandler handler = new SeatHandler(this);
	
	private static class SeatHandler extends TypedHandler{
		WeakReference<PositionSelectHavaStatuActivity> activityRef;
		public SeatHandler(PositionSelectHavaStatuActivity activity) {
			this.activityRef = new WeakReference<PositionSelectHavaStatuActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			
			PositionSelectHavaStatuActivity activity = activityRef.get();
			if(activity == null){
				return;
			}
			// The loading view is dismissed on every response, before the code is looked at.
			if(activity.loadingView.isShowing()){
				activity.loadingView.dismiss();
			}
			
			NetInfo netInfo=(NetInfo)msg.obj;
            // Code 0 parses the seats and returns. Every other code ends in showEmptyState: -1 and
            // -2 first toast 加载失败, and -100 first toasts the server's message.
            if(netInfo.getCode()==0){
            	parseSeatList(activity, netInfo);
            	return;
            }
            switch (netInfo.getCode()) {
            case -1:
            case -2:
            	ToastMessages.showCustomMessage("加载失败");
            	break;
			case -100:
				ToastMessages.showCustomMessage(netInfo.getMsg());
		        break;
			}
			showEmptyState(activity);
		}
		private static void parseSeatList(PositionSelectHavaStatuActivity activity, NetInfo netInfo) {
			try{
				// An empty array shows no-content but leaves previously loaded seats in the grid.
				// Any exception while parsing is swallowed, so the grid stays as it was.
				ArrayList<PositionBean> positions = (ArrayList<PositionBean>) JSON.parseArray(netInfo.getData(),PositionBean.class);
				if(positions.size() > 0){
					activity.seats.clear();
					activity.seats.addAll(positions);
					activity.adapter.notifyDataSetChanged();
				}else{
					activity.loadingView.showNoContent();
				}
			}catch(Exception e){
			}
		}
		
		private static void showEmptyState(PositionSelectHavaStatuActivity activity) {
			// After a failed response, no-content is shown when the network is up and the error
			// state when it is down.
			if(NetworkUtils.hasNetWork()){
				activity.loadingView.showNoContent();
			}else{
				activity.loadingView.showError();
			}
		}

	}
	
	ArrayList<PositionBean> seats = new ArrayList<PositionBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_position_select_hava_statu);
		initData();
		initView();
		refresh();
	}
}
