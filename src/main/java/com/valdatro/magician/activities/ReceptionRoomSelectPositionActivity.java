/*
 * Lists the seats of one room. It reads the room id, number, type name and a RoomBean from the
 * intent, fills in the header, then posts the room id to an order endpoint and shows the returned
 * seats in a pull-to-refresh list. Responses come back through a static handler that holds the
 * activity weakly; it refills the shared positions list in place, notifies the adapter and ends
 * the refresh animation. The pull gesture and the loading view's reload button both call
 * requestDatas.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.SelectPositionAdapter;
import com.valdatro.magician.bean.RoomBean;
import com.valdatro.magician.bean.SelectPositionBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.SelectPositionInfo;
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

public class ReceptionRoomSelectPositionActivity extends BaseActivity {
	CustomLoadingView loadingView;
	private String roomNo;
	private int roomId;
	private Intent intent;
	private String roomTypeName;
	private RoomBean roomBean;

	PullToRefreshListView listView;
	private SelectPositionAdapter adapter;
	private SelectPositionHandler handler = new SelectPositionHandler(this);
	/**
	 * The adapter is built with this list, and the handler refills it with clear and addAll before
	 * notifying, never by assigning a new list.
	 */
	List<SelectPositionBean> positions = new ArrayList<SelectPositionBean>();


	private void initView() {
		intent = getIntent();
		// -1 when the extra is absent; it is still posted as the roomid.
		roomId = intent.getIntExtra("KEY_ROOM_ID", -1);
		roomTypeName = intent.getStringExtra("KEY_ROOM_TYPE_NAME");
		roomNo = intent.getStringExtra("KEY_ROOM_NO");
		// Dereferenced for the status below without a null check, so the intent must always carry
		// it.
		roomBean = (RoomBean) intent.getParcelableExtra("bean");
		if (roomNo != null && !"".equals(roomNo)) {
			getTitleTextView().setText(roomNo);
		} else {
			getTitleTextView().setText("");
		}
		TextView tv_room_type = (TextView) findViewById(R.id.package_room_type);
		tv_room_type.setText(roomTypeName);
		TextView tv_room_statu = (TextView) findViewById(R.id.package_room_statu);
		// Statuses other than 1, 3, 6 and 7 leave the text as the layout set it.
		switch (roomBean.getRoom_status()) {
		case 1:
			tv_room_statu.setText("占用");
			break;
		case 3:
			tv_room_statu.setText("待扫");
			break;
		case 6:
			tv_room_statu.setText("休息");
			break;
		case 7:
			tv_room_statu.setText("住房");
			break;
		default:
			break;
		}
		loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
		loadingView.setmReloadCallback(new CustomLoadingView.ReloadCallback() {

			@Override
			public void reload() {
				requestDatas();
			}
		});
		listView = (PullToRefreshListView) findViewById(R.id.reception_room_select_position_lv);
		adapter = new SelectPositionAdapter(this, positions, roomNo);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh(com.valdatro.magician.thirdpart.ptr.PullToRefreshBase refreshView) {
				requestDatas();
			}
		});

	}

	/**
	 * When online, shows the loading view if it is not already up and posts the request. When
	 * offline, shows the error state only if nothing has been loaded yet, so existing rows stay
	 * visible.
	 */
	final void requestDatas() {
		if (NetworkUtils.hasNetWork()) {
			if (!loadingView.isShowing())
				loadingView.showLoading();
			submitRoomOrder();
		} else if (positions.size() == 0) {
			loadingView.showError();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reception_room_select_position);
		initView();
		requestDatas();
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

	final void submitRoomOrder() {
		HashMap<String, Object> editMap = new HashMap<String, Object>();
		editMap.put("roomid", roomId);
		// The result is delivered to SelectPositionHandler as a Message whose obj is a NetInfo.
		HttpClientConnector.HttpClientRequestCommon("https://api.server.example/api/room/room_insertorder.aspx", editMap,
				handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	private static class SelectPositionHandler extends TypedHandler {
		WeakReference<ReceptionRoomSelectPositionActivity> activityRef;

		public SelectPositionHandler(ReceptionRoomSelectPositionActivity activity) {
			activityRef = new WeakReference<ReceptionRoomSelectPositionActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// A null reference means the activity has been collected, so the response is dropped.
			ReceptionRoomSelectPositionActivity activity = activityRef.get();
			if (activity == null)
				return;

			if (activity.loadingView.isShowing()) {
				activity.loadingView.dismiss();
			}
			// Assumes the connector always puts a NetInfo in obj; the cast would fail otherwise.
			NetInfo netInfo = (NetInfo) msg.obj;
			if (netInfo.getCode() == 0) {
				applyPositions(activity, netInfo);
			} else {
				// -1 and -2 get a generic failure toast and -100 shows the server's message; any
				// other non-zero code shows no toast, but every failure still ends in the empty
				// state.
				if (netInfo.getCode() == -1 || netInfo.getCode() == -2) {
					ToastMessages.showCustomMessage("加载失败");
				} else if (netInfo.getCode() == -100) {
					ToastMessages.showCustomMessage(netInfo.getMsg());
				}
				showEmptyState(activity);
			}
		}

		private static void applyPositions(ReceptionRoomSelectPositionActivity activity,
				NetInfo netInfo) {
			List<SelectPositionInfo> netInfos;
			try {
				// An unparsable payload and a null result both become an empty list, so a bad
				// response shows the no-content state instead of crashing.
				netInfos = JSON.parseArray(netInfo.getData(), SelectPositionInfo.class);
			} catch (JSONException e) {
				netInfos = new ArrayList<SelectPositionInfo>();
			}
			if (netInfos == null) {
				netInfos = new ArrayList<SelectPositionInfo>();
			}
            List<SelectPositionBean> beans = new ArrayList<SelectPositionBean>();
            for (int i = 0; i < netInfos.size(); i++) {
                SelectPositionInfo info = netInfos.get(i);
                SelectPositionBean bean = new SelectPositionBean();
                bean.setRoom_num(info.getLcardcode());
                bean.setRoom_position(info.getSeatcode());
                bean.setRoom_time(info.getSurplustime());
                beans.add(bean);
            }
			// The list is replaced in place so that the adapter, which holds this same list, sees
			// the new rows.
			activity.positions.clear();
			activity.positions.addAll(beans);
			if (activity.positions.size() > 0) {
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.adapter.notifyDataSetChanged();
				activity.loadingView.showNoContent();
			}
			// Ends the pull-refresh animation after a 2000 ms delay on both the success and the
			// failure path.
			activity.listView.onPostRefreshComplete(2000L);
		}

		private static void showEmptyState(ReceptionRoomSelectPositionActivity activity) {
			// Checks the network again now, so a failure while offline shows the error view with
			// its reload action rather than no content.
			if (NetworkUtils.hasNetWork()) {
				activity.loadingView.showNoContent();
			} else {
				activity.loadingView.showError();
			}
			activity.listView.onPostRefreshComplete(2000L);
		}

	}
}
