/*
 * Shows the seats of one room and lets the user change the state of one seat, or of several seats
 * that share a state. onCreate reads the room number, state and status from the launching intent,
 * then initView wires the buttons and adapter and asks the server for the seat list. Both network
 * requests report to one ResultHandler: type 2 fills positionList, which the adapter shares, and
 * type 1 writes the new seat states and room state back and refreshes the label. Batch mode is
 * toggled by the right title text, and it shows the commit and select-by-state buttons, which set
 * isSelect flags on the beans in positionList. backCallback hands the room number and the latest
 * room state back to the caller.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.PositionStateAdapter;
import com.valdatro.magician.bean.PositionStateBean;
import com.valdatro.magician.constants.RoomStatus;
import com.valdatro.magician.info.MulChangePositonListInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.PositionStateInfo;
import com.valdatro.magician.info.SingleChangePositonInfo;
import com.valdatro.magician.info.errorItemInfo;
import com.valdatro.magician.info.feeobj;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CommitInputDialog;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChangePositionStateActivity extends BaseActivity implements
		View.OnClickListener {
	private PullToRefreshListView refreshListView;
	private ListView listView;
	/** 内容展示listview的适配器 */
	private PositionStateAdapter adapter;
	public CustomLoadingView loadingView;
	/**
	 * The adapter is built on this same list instance, so the handler only clears and refills it
	 * and calls notifyDataSetChanged; assigning a new list here would leave the adapter showing
	 * the old one.
	 */
	private ArrayList<PositionStateBean> positionList = new ArrayList<PositionStateBean>();
	public Button commitButton;
	/** 传过来的房间号 */
	String bedNo;
	public int roomType;
	/** 传过来的房间状态 */
	private int roomState;
	/**
	 * Defaults to 0 when the intent has no "STATU" extra, and it is only passed on to the adapter
	 * constructor.
	 */
	private int status;

	/** 未清扫批量选中状态： 0-未选中 1-已选中 */
	private int uncleanSelectState = -1;

	/** 空净批量选中状态： 0-未选中 1-已选中 */
	private int cleanSelectState = -1;

	/**
	 * Both requests send their replies here; each request method sets the type before sending (1
	 * for a state update, 2 for the list), and handleMessage branches on the same two numbers.
	 */
	private ResultHandler handler = new ResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_change_position_state);
		bedNo = getIntent().getStringExtra("SELECT_BED_NO");

		roomType = getIntent().getIntExtra("SELECT_ROOM_TYPE", 0);

		// An empty string replaces a missing room number, so the title and the room_no request
		// parameter are never null.
		if (TextUtils.isEmpty(bedNo)) {
			bedNo = "";
		}
		roomState = getIntent().getIntExtra("SELECT_BED_STATE", -1);
		status = getIntent().getIntExtra("STATU", 0);
		initView();
		// initView's label chain has no branch for REST or STAY, so resetView runs afterwards to
		// cover those two states as well.
		resetView();
	}

	/**
	 * 请求床位状态修改接口
	 * 
	 * @param list
	 * @param state
	 *            修改为的状态
	 * @param isblock
	 *            作为 is_function 参数提交
	 */
	public void RequestChangeBedState(ArrayList<PositionStateBean> list,
			int state, int isblock) {
		// A one-element list is taken whole even if that bean is not selected; a longer list keeps
		// only the selected beans; a null or empty list gives no ids, and the request is still
		// sent with an empty id string.
		ArrayList<PositionStateBean> selectlist = new ArrayList<PositionStateBean>();
		if (list != null && list.size() == 1) {
			for (int i = 0; list != null && i < list.size(); i++) {
				selectlist.add(list.get(i));
			}
		} else if (list != null && list.size() > 0) {
			for (int i = 0; list != null && i < list.size(); i++) {
				if (list.get(i).isSelect()) {
					selectlist.add(list.get(i));
				}
			}
		}

		// Joins the seat ids with commas and no trailing comma, e.g. selected seats 12 and 15 give
		// "12,15".
		String ids = "";
		for (int i = 0; i < selectlist.size(); i++) {
			ids += selectlist.get(i).getSeat_id();
			if (i == selectlist.size() - 1) {
			} else {
				ids += ",";
			}
		}
		/* 请求床位信息编辑的接口 */
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The single seatid is always 0; the seats to change travel only in seatidlist.
		params.put("seatid", 0);
		// 床id合集
		params.put("seatidlist", ids);
		params.put("state", state);
		params.put("is_function", isblock);
		handler.setCurrentType(1);
		HttpClientConnector.HttpClientRequestCommon("https://shop.example/api/room/seat_updatestate.aspx",
				params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

	}

	/**
	 * 获取床位列表信息
	 * 
	 * @param roomNo
	 */
	public void RequestPositionList(String roomNo) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("room_no", roomNo);
		// A fixed state of 0 is sent with every list request for this room.
		params.put("state", 0);
		handler.setCurrentType(2);
		HttpClientConnector.HttpClientRequestCommon("https://shop.example/api/room/seat.aspx", params,
				handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * 显示修改床位状态的框
	 */
	public void ShowSelectDialog(ArrayList<PositionStateBean> selectlist,
			int showType) {
		// The options are added only when the list is non-empty, always in the order free,
		// wait-clean, rest, stay, so an option's index equals the selectType chosen below.
		ArrayList<Object> openTypeList = new ArrayList<Object>();
		// 第一个选中项的位置
		int selectIndex = -1;
		if (selectlist != null && selectlist.size() > 0) {
			for (int i = 0; i < selectlist.size(); i++) {
				if (selectlist.get(i).isSelect()) {
					selectIndex = i;
					break;
				}
			}
			// Reached for both show types: even in the single-seat path, the dialog only opens if
			// some bean in the list has its select flag set.
			if (selectIndex == -1) {
				ToastMessages.showCustomMessage("请至少选择一个床位号");
				return;
			}

			feeobj openType = new feeobj();
			openType.setContent("空净");
			openType.setValue(RoomStatus.FREE.getValue());
			openTypeList.add(openType);

			openType = new feeobj();
			openType.setContent("待扫");
			openType.setValue(RoomStatus.WAIT_CLEAN.getValue());
			openTypeList.add(openType);

			openType = new feeobj();
			openType.setContent("休息");
			openType.setValue(RoomStatus.REST.getValue());
			openTypeList.add(openType);

			openType = new feeobj();
			openType.setContent("住房");
			openType.setValue(RoomStatus.STAY.getValue());
			openTypeList.add(openType);
		}

		// 默认选中项：状态 0/3/6/7 对应选项 0/1/2/3，其余为 0
		int selectType = 0;
		if (showType == 2) {
			// 床位单独点击修改状态
			int state = selectlist.get(0).getState();
			if (state == 0) {
				selectType = 0;
			} else if (state == 3) {
				selectType = 1;
			} else if (state == 6) {
				selectType = 2;
			} else if (state == 7) {
				selectType = 3;
			} else {
				selectType = 0;
			}
		} else if (showType == 1 && selectIndex != -1) {
			// 批量修改状态
			int state = selectlist.get(selectIndex).getState();
			if (state == 0) {
				selectType = 0;
			} else if (state == 3) {
				selectType = 1;
			} else if (state == 6) {
				selectType = 2;
			} else if (state == 7) {
				selectType = 3;
			} else {
				selectType = 0;
			}
		}
		// The submit listener receives the same list the dialog was built from. The int array
		// holds the state of the first selected bean (or of bean 0), followed by the REST and STAY
		// values.
		CommitInputDialog paymentDialog = new CommitInputDialog(this,
				openTypeList, selectType, "更改床位状态",
				false, new ChangePositionSubmitListener(this, selectlist), true,
				1, new int[] {
						selectlist.get(selectIndex == -1 ? 0 : selectIndex).getState(), RoomStatus.REST.getValue(),RoomStatus.STAY.getValue() });
		paymentDialog.show();
	}

	/**
	 * 回退返回事件
	 */
	public void backCallback() {
		// Returns result code 501 with the room number as "id" and roomState, which update replies
		// may have changed since launch, so the caller sees the room's current state.
		Intent intent = new Intent();
		intent.putExtra("id", bedNo);
		intent.putExtra("state", roomState);
		setResult(501, intent);
		finish();
	}

	/**
	 * 初始化view界面
	 */
	public void initView() {
		TextView rTextView = getRightTextView();
		// This text also serves as the batch-mode flag: onClick compares it with "批量" to decide
		// whether to enter or leave batch mode.
		rTextView.setText("批量");
		rTextView.setVisibility(View.VISIBLE);
		rTextView.setOnClickListener(this);

		// The commit button and the two select-by-state buttons stay hidden until batch mode is
		// switched on.
		commitButton = (Button) findViewById(R.id.mul_commit_but_id);
		commitButton.setOnClickListener(this);
		commitButton.setVisibility(View.GONE);

		Button btn = (Button) findViewById(R.id.mul_change_unclean);
		btn.setOnClickListener(this);
		btn.setVisibility(View.GONE);

		btn = (Button) findViewById(R.id.mul_change_clean);
		btn.setOnClickListener(this);
		btn.setVisibility(View.GONE);

		TextView stateTextView = (TextView) findViewById(R.id.bed_state_id);
		// A state that matches none of these branches leaves the layout's default text in place.
		if (roomState == RoomStatus.FREE.getValue()) {
			stateTextView.setText("房间状态：空净");
		} else if (roomState == RoomStatus.LOCKED.getValue()) {
			stateTextView.setText("房间状态：锁定");
		} else if (roomState == RoomStatus.WAIT_REPAIR.getValue()) {
			stateTextView.setText("房间状态：维修");
		} else if (roomState == RoomStatus.WAIT_CLEAN.getValue()) {
			stateTextView.setText("房间状态：待扫");
		} else if (roomState == RoomStatus.OCCUPY.getValue()) {
			stateTextView.setText("房间状态：占用");
		}

		loadingView = (CustomLoadingView) findViewById(R.id.loading_view_id);

		getTitleTextView().setVisibility(View.VISIBLE);
		getTitleTextView().setText(bedNo);
		getLeftImageVew().setVisibility(View.VISIBLE);
		getLeftImageVew().setOnClickListener(this);

		refreshListView = (PullToRefreshListView) findViewById(R.id.list_view_id);
		listView = refreshListView.getRefreshableView();
		// The adapter starts in single-select mode; onClick switches it when the user toggles
		// batch mode.
		adapter = new PositionStateAdapter(positionList, this, status);
		adapter.setMulSelect(false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this));

		loadingView
				.setmReloadCallback(new ChangePositionReloadListener(this));

		// With no network the error view is shown and no request is made; the reload callback set
		// above handles retries.
		if (NetworkUtils.isNetworkerConnect()) {
			loadingView.showLoading();
			RequestPositionList(bedNo);
		} else {
			loadingView.showError();
		}
	}

	/**
	 * 批量选中状态
	 */
	public void mul_select_clean() {
		// The selection state goes -1 (never pressed), then 1 (FREE seats selected), then 0 (FREE
		// seats cleared). The first press selects every FREE seat and clears all others, but it
		// only reaches 1 if at least one FREE seat exists; otherwise it stays -1.
		if (cleanSelectState == -1) {
			for (int i = 0; i < positionList.size(); i++) {
				if (positionList.get(i).getState() == RoomStatus.FREE
						.getValue()) {
					positionList.get(i).setSelect(true);
					cleanSelectState = 1;
				} else {
					positionList.get(i).setSelect(false);
				}
			}
		} else if (cleanSelectState == 1) {
			// Only FREE seats are cleared here. Other seats were already cleared when this state
			// reached 1, unless the user has since selected some by hand.
			for (int i = 0; i < positionList.size(); i++) {
				if (positionList.get(i).getState() == RoomStatus.FREE
						.getValue()) {
					positionList.get(i).setSelect(false);
				}
			}
			cleanSelectState = 0;
		} else if (cleanSelectState == 0) {
			// This repeats the first press: FREE seats on, all others off. After this, presses
			// alternate between 1 and 0.
			for (int i = 0; i < positionList.size(); i++) {
				if (positionList.get(i).getState() == RoomStatus.FREE
						.getValue()) {
					positionList.get(i).setSelect(true);
				} else {
					positionList.get(i).setSelect(false);
				}
			}
			cleanSelectState = 1;
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 批量选中状态
	 */
	public void mul_select_unclean() {
		// Same three-state cycle as mul_select_clean, but applied to seats in the WAIT_CLEAN
		// state, and it keeps its own counter, so the two buttons do not reset each other.
		if (uncleanSelectState == -1) {
			for (int i = 0; i < positionList.size(); i++) {
				if (positionList.get(i).getState() == RoomStatus.WAIT_CLEAN
						.getValue()) {
					positionList.get(i).setSelect(true);
					uncleanSelectState = 1;
				} else {
					positionList.get(i).setSelect(false);
				}
			}
		} else if (uncleanSelectState == 1) {
			for (int i = 0; i < positionList.size(); i++) {
				if (positionList.get(i).getState() == RoomStatus.WAIT_CLEAN
						.getValue()) {
					positionList.get(i).setSelect(false);
				}
			}
			uncleanSelectState = 0;
		} else if (uncleanSelectState == 0) {
			for (int i = 0; i < positionList.size(); i++) {
				if (positionList.get(i).getState() == RoomStatus.WAIT_CLEAN
						.getValue()) {
					positionList.get(i).setSelect(true);
				} else {
					positionList.get(i).setSelect(false);
				}
			}
			uncleanSelectState = 1;
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		// backCallback sets the result before finishing, so the result is already in place when
		// the default back handling runs.
		backCallback();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		if (v == getLeftImageVew()) {
			// 回退
			backCallback();
		} else if (v == getRightTextView()) {
			if (getRightTextView().getText().equals("批量")) {
				adapter.setMulSelect(true);
				adapter.notifyDataSetChanged();
				getRightTextView().setText("取消");
				commitButton.setVisibility(View.VISIBLE);
				Button btn = (Button) findViewById(R.id.mul_change_unclean);
				if (btn != null)
					btn.setVisibility(View.VISIBLE);
				btn = (Button) findViewById(R.id.mul_change_clean);
				if (btn != null)
					btn.setVisibility(View.VISIBLE);
			} else {
				getRightTextView().setText("批量");
				adapter.setMulSelect(false);
				adapter.notifyDataSetChanged();
				commitButton.setVisibility(View.GONE);
				Button btn = (Button) findViewById(R.id.mul_change_unclean);
				if (btn != null)
					btn.setVisibility(View.GONE);
				btn = (Button) findViewById(R.id.mul_change_clean);
				if (btn != null)
					btn.setVisibility(View.GONE);
			}
		} else if (v.getId() == R.id.mul_commit_but_id) {
			// 提交
			List<Object> list = new ArrayList<Object>();
			// Collects the state of each selected seat, e.g. selected seats with states 3 and 3
			// open the dialog, while states 0 and 3 trigger the mixed-state message.
			for (int i = 0; positionList != null && i < positionList.size(); i++) {
				if (positionList.get(i).isSelect()) {
					list.add(positionList.get(i).getState());
				}
			}
			if (list.size() == 0) {
				ToastMessages.showCustomMessage("请至少选择一个床位号");
				return;
			} else if (allSameState(list)) {
				// The whole list is passed with showType 1, so ShowSelectDialog reads the first
				// selected bean rather than bean 0.
				ShowSelectDialog(positionList, 1);
			} else {
				ToastMessages.showCustomMessage("您选择的状态不是同一状态，无法进行批量更改操作");
				return;
			}
		} else if (v.getId() == R.id.mul_change_clean) {
			mul_select_clean();
		} else if (v.getId() == R.id.mul_change_unclean) {
			mul_select_unclean();
		}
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

	/**
	 * 请求结果处理handler：1-修改床位状态 2-加载床位列表
	 */
	public static class ResultHandler extends TypedHandler {
		/**
		 * The handler holds the activity only weakly, so a reply that arrives after the activity
		 * is gone is dropped by the null check below.
		 */
		private WeakReference<Activity> activityRef;

		public ResultHandler(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ChangePositionStateActivity activity = (ChangePositionStateActivity) this.activityRef
					.get();
			if (activity == null)
				return;

			switch (msg.what) {
			case 1:
				NetInfo info = (NetInfo) msg.obj;
				if (info != null) {
					if (info.getCode() == 0) {
						try {
							MulChangePositonListInfo singleChangePositonInfo = JSON
									.parseObject(
											info.getData(),
											MulChangePositonListInfo.class);
							// For each seat in the reply, the update is skipped if any result_list
							// entry has an errorcode equal to that seat id as a string. Otherwise
							// the seat's new state is written to every matching bean and its
							// selection is cleared.
							for (int i = 0; singleChangePositonInfo != null
									&& i < singleChangePositonInfo
											.getData_list().size(); i++) {
								int seat_id = ((SingleChangePositonInfo) singleChangePositonInfo
										.getData_list().get(i)).getSeatids();
								int seat_state = ((SingleChangePositonInfo) singleChangePositonInfo
										.getData_list().get(i)).getSeatstates();

								((SingleChangePositonInfo) singleChangePositonInfo
										.getData_list().get(i)).getRoomids();
								boolean existresult = false;
								for (int j = 0; singleChangePositonInfo
										.getResult_list() != null
										&& j < singleChangePositonInfo
												.getResult_list().size(); j++) {
									if (String.valueOf(seat_id).equals(
											((errorItemInfo) singleChangePositonInfo
													.getResult_list().get(j))
													.getErrorcode())) {
										existresult = true;
										break;
									}
								}
								if (existresult != true) {
									// roomState is overwritten for every seat that succeeds, so
									// after the loop it holds the room state from the last
									// successful item.
									activity.roomState = ((SingleChangePositonInfo) singleChangePositonInfo
											.getData_list().get(i))
											.getRoomstates();
									for (int j = 0; j < activity.adapter
											.getmList().size(); j++) {
										if (seat_id == activity.adapter
												.getmList().get(j).getSeat_id()) {
											activity.adapter.getmList().get(j)
													.setState(seat_state);
											activity.adapter.getmList().get(j)
													.setSelect(false);
										}
									}
								}
							}
							// All failure messages are joined with newlines and shown as one
							// toast, while the seats that succeeded are still updated.
							if (singleChangePositonInfo != null
									&& singleChangePositonInfo.getResult_list() != null
									&& singleChangePositonInfo.getResult_list()
											.size() > 0) {
								String errormsg = "";
								for (int i = 0; i < singleChangePositonInfo
										.getResult_list().size(); i++) {
									errormsg += ((errorItemInfo) singleChangePositonInfo
											.getResult_list().get(i))
											.getErrormesage()
											+ "\n";
								}
								ToastMessages.showCustomMessage(errormsg);
							}
							activity.adapter.notifyDataSetChanged();
							// resetView refreshes the room label with the roomState just taken
							// from the reply.
							activity.resetView();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else if (info.getCode() == -1
							|| info.getCode() == -2) {
					} else if (info.getCode() == -100) {
						ToastMessages.showCustomMessage(info.getMsg());
					}
				}
				break;
			case 2:
				// The loading view is dismissed before the reply is checked, so it closes even
				// when the reply is null or fails.
				activity.loadingView.dismiss();
				NetInfo netInfo = (NetInfo) msg.obj;
				if (netInfo != null) {
					if (netInfo.getCode() == 0) {
						try {
							ArrayList<PositionStateInfo> deInfo = (ArrayList<PositionStateInfo>) JSON
									.parseArray(netInfo.getData(),
											PositionStateInfo.class);
							if (deInfo != null) {
								// An empty array shows the no-content view and leaves any earlier
								// seats in the list; a null parse result changes nothing.
								if (deInfo.size() > 0) {
									activity.positionList.clear();
									for (int i = 0; i < deInfo.size(); i++) {
										// Each bean copies only the seat number, state, id and the
										// can-change flag from the server record.
										PositionStateBean bean = new PositionStateBean();
										bean.setBed_no(deInfo.get(i)
												.getSeat_no());
										bean.setState(deInfo.get(i).getState());
										bean.setSeat_id(deInfo.get(i)
												.getSeat_id());
										bean.setIscanchange(deInfo.get(i)
												.getIscanchange());
										activity.positionList.add(bean);
									}
									activity.adapter.notifyDataSetChanged();
								} else {
									activity.loadingView.showNoContent();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else if (netInfo.getCode() == -1
							|| netInfo.getCode() == -2) {
					} else if (netInfo.getCode() == -100) {
						ToastMessages.showCustomMessage(netInfo.getMsg());
					}
				}
				break;
			}
		}
	}

	/**
	 * Unlike initView, this chain also covers REST and STAY; any other value leaves the previous
	 * label text unchanged.
	 */
	public void resetView() {
		TextView stateTextView = (TextView) findViewById(R.id.bed_state_id);
		if (roomState == RoomStatus.FREE.getValue()) {
			stateTextView.setText("房间状态：空净");
		} else if (roomState == RoomStatus.LOCKED.getValue()) {
			stateTextView.setText("房间状态：锁定");
		} else if (roomState == RoomStatus.WAIT_REPAIR.getValue()) {
			stateTextView.setText("房间状态：维修");
		} else if (roomState == RoomStatus.WAIT_CLEAN.getValue()) {
			stateTextView.setText("房间状态：待扫");
		} else if (roomState == RoomStatus.OCCUPY.getValue()) {
			stateTextView.setText("房间状态：占用");
		} else if (roomState == RoomStatus.REST.getValue()) {
			stateTextView.setText("房间状态：休息");
		} else if (roomState == RoomStatus.STAY.getValue()) {
			stateTextView.setText("房间状态：住房");
		}
	}
	
	/**
	 * Puts the states into a HashSet and reports true only when exactly one distinct value
	 * remains, e.g. [3,3,3] gives true. A null list gives false, and so does an empty list,
	 * because its set has size 0.
	 */
	private boolean allSameState(List<? extends Object> listTwo){
		if(listTwo==null){
			return false;
		}else{
			Set<Object> set = new HashSet<Object>(listTwo);
			return (1==set.size())?true:false;
		}
	}
}
