/*
 * Room-status search screen: the user types a room number in the search bar, the right-hand button
 * hides the keyboard and posts a keyword search, and the matching rooms fill a three-column grid.
 * All three network requests (search, status change, pre-booking info) share one ResultHandler,
 * and each sets the handler's current type to the constant that the handler's switch later matches
 * against msg.what. A status change starts in ShowSelectDialog, goes through
 * RoomStateSubmitListener to RequestChangeRoomState, then updates the matching grid item and
 * repeats the last keyword search. The pre-booking reply feeds a check-in confirmation dialog for
 * the item at selectedPosition.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.RoomAdapter;
import com.valdatro.magician.bean.CustomerTelBean;
import com.valdatro.magician.bean.RoomBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.feeobj;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshGridView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CommitInputDialog;
import com.valdatro.magician.widget.CustomEdittext;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class RoomSearchActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Right-hand title text view; while its text is 取消 a click closes the screen, and any other
	 * text makes a click run the search.
	 */
	TextView actionButton;
	private GridView roomGridView;
	/**
	 * Rebuilt on every search that returns rooms; status changes and result 501 edit its list
	 * items in place.
	 */
	RoomAdapter roomAdapter;
	/**
	 * Read from the intent extra "type" (default 0); only the value 2 makes the search send type
	 * 1.
	 */
	int roomType = 0;
	/**
	 * Grid index used by showCheckInDialog; -1 means no room is chosen, and the dialog is then
	 * replaced by the error view.
	 */
	int selectedPosition = -1;
	private PullToRefreshGridView pullToRefreshGrid;
	private CustomLoadingView loadingView;
	/**
	 * One handler serves all requests, so the current type set just before each call decides which
	 * reply case runs.
	 */
	private ResultHandler resultHandler = new ResultHandler(this);

	/**
	 * Static, and it holds the activity only through a WeakReference, so queued replies do not
	 * keep a closed screen alive; messages that arrive after the activity is gone are dropped.
	 */
	public static class ResultHandler extends TypedHandler {
		WeakReference<Activity> activityRef;

		public ResultHandler(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null)
				return;
			// May be null; the search and status-change cases check for that before use.
			NetInfo netInfo = (NetInfo) msg.obj;
			RoomSearchActivity room_search_activity = (RoomSearchActivity) activityRef
					.get();
			switch (msg.what) {
			// Search reply: code 0 with a non-empty room list replaces the grid adapter; an empty
			// list, null data, codes -1 or -2, or a null reply show the no-content view; -100
			// shows the server message as a toast.
			case REQUEST_TYPE_SEARCH_ROOM:// 查询
				if ((NetInfo) msg.obj != null) {
					NetInfo info = (NetInfo) msg.obj;
					room_search_activity.loadingView.dismiss();
					if (info.getCode() == 0) {
						if (info.getData() != null) {
							ArrayList<RoomBean> roomDatas = (ArrayList<RoomBean>) JSON
									.parseArray(info.getData(), RoomBean.class);
							if (roomDatas.size() > 0) {
								for (int i = 0; i < roomDatas.size(); i++) {
									int status = roomDatas.get(i)
											.getRoom_status();
								}
								// A new adapter is made each time, so earlier results are
								// replaced, not extended.
								room_search_activity.roomAdapter = new RoomAdapter(
										room_search_activity, roomDatas);
								room_search_activity.roomGridView
										.setAdapter(room_search_activity.roomAdapter);
								room_search_activity.loadingView.dismiss();
							} else {
								room_search_activity.loadingView
										.showNoContent("此房间号不存在！",
												0);
							}
						} else {
							room_search_activity.loadingView.showNoContent(
									"此房间号不存在！", 0);
						}
					} else if (info.getCode() == -2) {
						room_search_activity.loadingView.showNoContent("此房间号不存在！",
								0);
					} else if (info.getCode() == -1) {
						room_search_activity.loadingView.showNoContent("此房间号不存在！",
								0);
					} else if(info.getCode()==-100){
						ToastMessages.showCustomMessage(info.getMsg());
					}
				} else {
					room_search_activity.loadingView.showNoContent("此房间号不存在！",
							0);
				}
				break;
			// Status-change reply: the item whose room_no equals the returned room_no takes the
			// returned status. The last keyword is then searched again so the grid matches the
			// server.
			case REQUEST_TYPE_CHANGE_ROOMSTATE:// 修改

				if (netInfo != null) {
					if (netInfo.getCode() == 0) {
						try {
							RoomBean roombean = JSON.parseObject(
									netInfo.getData(), RoomBean.class);
							for (int i = 0; i < room_search_activity.roomAdapter
									.getList().size(); i++) {
								if (room_search_activity.roomAdapter.getList()
										.get(i).getRoom_no()
										.equals(roombean.getRoom_no())) {
									room_search_activity.roomAdapter.getList()
											.get(i)
											.setRoom_status(
													roombean.getRoom_status());
									room_search_activity.roomAdapter
											.notifyDataSetChanged();
									// keyword stays null until searchRoom accepts some input, so
									// no repeat search runs before the first search.
									if(!TextUtils.isEmpty(room_search_activity.keyword)){
										room_search_activity.requestRoomByKeyword(room_search_activity.keyword);
									}
								}
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else if (netInfo.getCode() == -1) {
						ToastMessages.showCustomMessage("更改失败");
					} else if (netInfo.getCode() == -2) {
						ToastMessages.showCustomMessage("更改失败");
					}
				}
				break;
			// Pre-booking reply: the loading view is hidden first, then on code 0 the customer's
			// mobile is passed to the check-in dialog; a reply that parses to null shows the error
			// view.
			case REQUEST_ROOM_PRE_INFO:
				if(room_search_activity.loadingView.isShowing()) {
					room_search_activity.loadingView.dismiss();
				}
				if (netInfo.getCode() == 0) {// 请求到了
					CustomerTelBean ctb = JSON.parseObject(netInfo.getData(), CustomerTelBean.class);
					if(ctb!=null) {
						room_search_activity.showCheckInDialog(ctb.getMobile());
					} else {
						room_search_activity.loadingView.showError();
					}
				} else if (netInfo.getCode() == -100) {
					ToastMessages.showCustomMessage(netInfo.getMsg());
				}
				break;
			}

		}
	}

	/**
	 * Last accepted search text, reused to refresh the results after a status change.
	 */
	private String keyword = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_room_search);
		roomType = getIntent().getIntExtra("type", 0);
		initView();
	}

	@Override
	protected void onStart() {
		super.onStart();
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

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	private void initView() {
		setupSearchBar();
		CustomEdittext mCustomET = ((CustomEdittext) getSearchView()
				.findViewById(R.id.editText_search));
		mCustomET.setHint("请输入房间号");
		getSearchView().setVisibility(View.VISIBLE);
		getSearchView().setFocusable(true);
		loadingView = (CustomLoadingView) findViewById(R.id.loading_id);
		// The loading view starts hidden, so the screen is empty until a search begins.
		loadingView.setTransparentMode(1);
		loadingView.dismiss();

		getRightTextView().setOnClickListener(this);

		pullToRefreshGrid = (PullToRefreshGridView) findViewById(R.id.list_id);
		// Pulling is turned off; the widget serves only as the grid's container.
		pullToRefreshGrid.setMode(PullToRefreshBase.Mode.DISABLED);
		roomGridView = pullToRefreshGrid.getRefreshableView();
		roomGridView.setNumColumns(3);
		roomGridView
				.setOnItemClickListener(new RoomSearchItemClickListener(this));

	}

	// 更新房间状态
	public void RequestChangeRoomState(String room_no, int code) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("room_no", room_no);
		param.put("room_status", code);
		resultHandler.setCurrentType(REQUEST_TYPE_CHANGE_ROOMSTATE);
		HttpClientConnector
				.HttpClientRequestCommon(
						"https://server.example/api/room/updatestate.aspx",
						param, resultHandler,
						HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
						HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * Offers three status options whose values are 0, 3 and 2, in that order, and opens
	 * CommitInputDialog with the room's current option preselected.
	 */
	public void ShowSelectDialog(final RoomBean roombean) {
		ArrayList<Object> roomdata = new ArrayList<Object>();
		feeobj option1 = new feeobj();
		option1.setContent("空闲");
		option1.setValue(0);
		roomdata.add(option1);
		feeobj option2 = new feeobj();
		option2.setContent("待扫");
		option2.setValue(3);
		roomdata.add(option2);
		feeobj option3 = new feeobj();
		option3.setContent("锁定");
		option3.setValue(2);
		roomdata.add(option3);

		RoomStateSubmitListener roomstatesubmitlistener = new RoomStateSubmitListener(
				RoomSearchActivity.this, roombean);
		// Turns the status value into the option's position in roomdata: 0→0, 3→1, 2→2, so a room
		// with status 3 opens with the second option chosen. Any other status is passed through
		// unchanged.
		int state = 0;
		if (roombean.getRoom_status() == 0) {
			state = 0;
		} else if (roombean.getRoom_status() == 3) {
			state = 1;
		} else if (roombean.getRoom_status() == 2) {
			state = 2;
		} else {
			state = roombean.getRoom_status();
		}
		CommitInputDialog mCID = new CommitInputDialog(
				RoomSearchActivity.this, roomdata, state, "更改房态", false,
				roomstatesubmitlistener, true);
		mCID.show();
	}
	final static int REQUEST_TYPE_CHANGE_ROOMSTATE = 2;
	final static int REQUEST_TYPE_SEARCH_ROOM = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Result 501 carries a room number under "id" and a new status under "state" (-1 if
		// absent), and updates the matching grid item without a new request.
		case 501:
			if (data != null) {
				String id = data.getStringExtra("id");
				int state = data.getIntExtra("state", -1);
				// With no results loaded there is nothing to update.
				if (roomAdapter == null || roomAdapter.getList() == null
						|| roomAdapter.getList().size() <= 0)
					return;
				for (int i = 0; i < roomAdapter.getList().size(); i++) {
					if (roomAdapter.getList().get(i).getRoom_no().equals(id)) {
						roomAdapter.getList().get(i).setRoom_status(state);
						roomAdapter.notifyDataSetChanged();
					}
				}
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Text 取消 closes the screen. Otherwise focus moves to the button, away from the search
		// field, before the search runs.
		if (actionButton.getText().equals("取消")) {
			finish();
			return;
		} else {
			actionButton.setFocusable(true);
			actionButton.setFocusableInTouchMode(true);
			actionButton.requestFocus();
		}
		if (v == getRightTextView()) {
			String room = ((CustomEdittext) getSearchView().findViewById(
					R.id.editText_search)).getText().toString();
			searchRoom(room);

		}
	}

	public void showNoticeDialog(String message) {
		MessageDialog.Builder builder = new MessageDialog.Builder(this);
		builder.setMessage(message);
		builder.hideTitle();
		builder.setGravity(Gravity.CENTER_HORIZONTAL);
		builder.setColorString("#37BFC8");
		builder.setPositiveButton("知道了", new RoomSearchDialogListener(this));
		Dialog setDonsignDialog = builder.create();
		setDonsignDialog.setCanceledOnTouchOutside(false);
		setDonsignDialog.show();
	}

	/**
	 * Builds the hold-room notice for the item at selectedPosition. Unless the mobile is empty or
	 * "0000", its last four digits are added, so a number ending in 5678 adds 5678. The two
	 * buttons go to RoomSearchCancelListener and RoomSearchOrderDetailListener, and a touch
	 * outside does not close the dialog.
	 */
	private void showCheckInDialog(String customerTel) {
		if (selectedPosition == -1) {
			loadingView.showError();
		} else {
			// 入住信息对话框
			int index = selectedPosition;
			String custTelInfo = "";
			if(!TextUtils.isEmpty(customerTel) && !TextUtils.equals("0000", customerTel)) {
				custTelInfo = "客户手机后4位为" + customerTel.substring(customerTel.length() - 4);
			}
			String message = ((RoomBean) roomAdapter.getItem(index)).getRoom_no() + "号房间当前处于【留房】状态，"+ custTelInfo +"请和客人确认留房记录";
			MessageDialog.Builder builder = new MessageDialog.Builder(this);
			builder.setMessage(message);
			builder.hideTitle();
			builder.is_bule_backgroud();
			builder.setNegativeButton("取消入单",new RoomSearchCancelListener(this));
			builder.setPositiveButton("确定入单", new RoomSearchOrderDetailListener(this));
			Dialog setDonsignDialog = builder.create();
			setDonsignDialog.setCanceledOnTouchOutside(false);
			setDonsignDialog.show();
			return;
		}
	}
	
	/**
	 * The button starts as 取消; the focus and text listeners on the search field receive the
	 * activity so they can work with it.
	 */
	private void setupSearchBar() {
		actionButton = getRightTextView();
		actionButton.setText("取消");
		actionButton.setVisibility(View.VISIBLE);
		final CustomEdittext editText = getEdittext();
		editText.setOnFocusChangeListener(new RoomSearchFocusListener(this, editText));
		editText.addTextChangedListener(new RoomSearchTextWatcher(this, editText));
	}

	/**
	 * Hiding the keyboard is best effort, and any exception there is ignored. After that come the
	 * network check, the loading view, and the empty-input check, in that order.
	 */
	void searchRoom(String room) {
		try {
			InputMethodManager inputMethodManager = (InputMethodManager)  getSystemService(Context.INPUT_METHOD_SERVICE);
			if(inputMethodManager.isActive()&&getCurrentFocus()!=null&&getCurrentFocus().getWindowToken()!=null){
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
		}
		
		// 1 没有网络
		if (!NetworkUtils.isNetworkerConnect()) {
			loadingView.showNoNetwork();
			return;
		}

		// 2 正在loading中
		loadingView.showLoading();
		// 3 房间号为空
		if (TextUtils.isEmpty(room)||room.equals(" ")) {
			loadingView.dismiss();
			ToastMessages.showCustomMessage("请输入房间号！");
			return;
		}

		this.keyword = room;
		requestRoomByKeyword(room);
	}

	/**
	 * 根据关键字查房间（房态管理）
	 * 
	 * @param keyword 关键字
	 */
	private void requestRoomByKeyword(String keyword) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("keyword", keyword);
		// roomType 2 sends type 1; every other roomType sends 0.
		if(roomType == 2) {
			param.put("type", 1);
		} else {
			param.put("type", 0);
		}
		resultHandler.setCurrentType(REQUEST_TYPE_SEARCH_ROOM);
		HttpClientConnector.HttpClientRequestCommon("https://server.example/api1.9.3/room/room.aspx",
				param, resultHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	private static final int REQUEST_ROOM_PRE_INFO = 100;

	/**
	 * 获取预定信息
	 *
	 */
	void requestRoomPreInfo(int roomId) {
		if(NetworkUtils.hasNetWork()) {
			loadingView.showLoading();
			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("roomid", roomId);
			resultHandler.setCurrentType(REQUEST_ROOM_PRE_INFO);
			HttpClientConnector.HttpClientRequestCommon("https://server.example/api1.9.3/pre/getroompre.aspx", param, resultHandler,
					HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
					HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
		} else {
			loadingView.showError();
		}
	}
}
