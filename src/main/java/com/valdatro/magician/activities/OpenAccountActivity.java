/*
 * Runs the screen where staff open a table: they pick seats and a head count, and either submit
 * the opening directly or look up a phone reservation first. Seats come back from
 * SeatChoseActivity through onActivityResult and are merged into seatList, the one list that both
 * the seat grid adapter and the outgoing requests share. Each network request sets a type on the
 * shared ActivityHandler first, and handleMessage switches on that value to decide what the reply
 * means. A floor reply can open the seat chooser, a reservation reply opens
 * ShowAppointmentDetailsActivity, and an open-account reply either finishes the screen or explains
 * the failure.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.SeatAdapter;
import com.valdatro.magician.api.OpenAccountService;
import com.valdatro.magician.bean.FloorBean;
import com.valdatro.magician.bean.OpenAccountQO;
import com.valdatro.magician.bean.ReserveInfoBean;
import com.valdatro.magician.bean.SeatBean;
import com.valdatro.magician.callbacks.ResultCallback2;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OpenAccountActivity extends BaseSoftInputControlActivity implements
		View.OnClickListener {

	/**
	 * Holds the activity only through a WeakReference, so a late network reply cannot keep a
	 * closed screen alive. Messages that arrive after the activity is gone or finishing are
	 * dropped.
	 */
	private static class ActivityHandler extends TypedHandler {

		WeakReference<OpenAccountActivity> activityRef;

		public ActivityHandler(OpenAccountActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null || activityRef.get().isFinishing()) {
				return;
			}
			try {
				final OpenAccountActivity activity = activityRef.get();
				// Every branch checks response for null before using it. A wrong object type or
				// malformed JSON throws, and the catch at the end only prints it, so the screen
				// stays as it was.
				NetInfo response = (NetInfo) msg.obj;
				switch (msg.what) {
					// Silent floor prefetch: nothing on screen changes. The list is filled only
					// while it is empty, so a list already taken from the shop cache in initData
					// is never duplicated.
					case 291:
						if ((response != null) && (response.getCode() == 0)) {
							String data = response.getData();
							if (!TextUtils.isEmpty(data)) {
								ArrayList<FloorBean> itemList = (ArrayList<FloorBean>) JSON
										.parseArray(data, FloorBean.class);
								if ((itemList != null) && (itemList.size() > 0)) {
									if (activity.floorList.size() == 0) {
										activity.floorList.addAll(itemList);
									}
								}
							}
						}
						break;
					// Floor fetch with the loading view shown. Success opens the seat chooser. An
					// empty body, an empty list or a non-zero code each show the error view
					// instead, and its reload callback can start the fetch again.
					case 1110:
						if ((response != null) && (response.getCode() == 0)) {
							activity.loadingView.dismiss();
							String data = response.getData();
							if (!TextUtils.isEmpty(data)) {
								ArrayList<FloorBean> itemList = (ArrayList<FloorBean>) JSON
										.parseArray(data, FloorBean.class);
								if ((itemList != null) && (itemList.size() > 0)) {
									if (activity.floorList.size() == 0) {
										activity.floorList.addAll(itemList);
									}
									activity.openSeatChoose();
								} else {
									activity.loadingView.showError();
								}
							} else {
								activity.loadingView.showError();
							}
						} else {
							activity.loadingView.showError();
						}
						break;
					// Open-account result. The loading view is dismissed before any branch runs,
					// and only code 0 closes the screen. Code 18031303 empties the selected seats
					// so the operator must choose again. Any code not matched here falls through
					// to the generic failure toast.
					case 3282054:
						activity.loadingView.dismiss();
						if ((response != null) && (response.getCode() == 0)) {
							ToastMessages.showCustomMessage("开台成功!");
							activity.finish();
						} else if ((response != null) && (response.getCode() == 18031301)) {
							ToastMessages.showCustomMessage("消费码不正确!");
						} else if ((response != null) && (response.getCode() == 18031302)) {
							ToastMessages.showCustomMessage("开台失败!");
						} else if ((response != null) && (response.getCode() == 18031303)) {
							ToastMessages.showCustomMessage("座位号已被占用!");
							activity.seatList.clear();
							activity.seatAdapter.notifyDataSetChanged();
						} else if ((response != null) && (response.getCode() == 18031304)) {
							ToastMessages.showCustomMessage("座位数与人数不匹配!");
						} else if ((response != null) && (response.getCode() == 18031305)) {
							ToastMessages.showCustomMessage("预约只能开一个台号!");
						} else if ((response != null) && (response.getCode() == 18031306)) {
							ToastMessages.showCustomMessage("座位号未结算不能再开台!");
						} else if ((response != null) && (response.getCode() == 18031302)) {
							ToastMessages.showCustomMessage("开台失败!");
						} else if ((response != null) && (response.getCode() == 18031303)) {
							ToastMessages.showCustomMessage(
									AppConstants.getTypeString("开台失败:选中的",
											"号"
									) + AppConstants.getTypeString(
											"已被其他用户占用.请重新选择","号"));
							activity.seatList.clear();
							activity.seatAdapter.notifyDataSetChanged();
						} else {
							ToastMessages.showCustomMessage("开台失败!");
						}
						break;
					// Reservation lookup. Only an order with a non-zero order_id is kept and
					// forwarded to goToAppointmentDetails. A zero id, an empty body, or code 1383
					// or 18031201 sends the user back to the phone field with a toast. Any other
					// failure shows the error view.
					case 1929:
						if ((response != null) && (response.getCode() == 0)) {
							activity.loadingView.dismiss();
							String data = response.getData();
							if (!TextUtils.isEmpty(data)) {
								ReserveInfoBean reserveInfoBean = JSON
										.parseObject(data, ReserveInfoBean.class);
								if ((reserveInfoBean != null)
										&& (reserveInfoBean.getOrder_id() != 0)) {
									activity.reserveInfo = reserveInfoBean;
									activity.goToAppointmentDetails();
								} else {
									activity.focusPhoneInput();
									ToastMessages.showCustomMessage("没有此电话号码对应的预约订单,请重新确认电话号码!");
									activity.loadingView.dismiss();
								}
							} else {
								activity.focusPhoneInput();
								ToastMessages.showCustomMessage("没有此电话号码对应的预约订单,请重新确认电话号码!");
								activity.loadingView.dismiss();
							}

						} else if ((response != null)
								&& (response.getCode() == 1383)) {
							activity.focusPhoneInput();
							ToastMessages.showCustomMessage("没有此电话号码对应的预约订单,请重新确认电话号码!");
							activity.loadingView.dismiss();
						} else if ((response != null) && (response.getCode() == 18031201)) { // 预约订单未找到
							activity.focusPhoneInput();
							ToastMessages.showCustomMessage("没有此电话号码对应的预约订单,请重新确认电话号码!");
							activity.loadingView.dismiss();
						} else {
							activity.loadingView.showError();
						}
						break;

					default:
						break;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public EditText peopleNumberInput;
	private EditText remarkInput;
	/**
	 * This same list instance is bound to seatAdapter and passed to the seat chooser. Change it in
	 * place and call notifyDataSetChanged; reassigning it would leave the grid showing the old
	 * list.
	 */
	ArrayList<SeatBean> seatList = new ArrayList<SeatBean>();
	CheckBox reserveCheckBox;
	private int shopId;

	/**
	 * initData may replace this with the cached shop instance, and the handler adds to it only
	 * while it is empty.
	 */
	ArrayList<FloorBean> floorList = new ArrayList<FloorBean>();
	private CustomLoadingView loadingView;
	private GridView seatGrid;
	private TextView rightTitleView;
	SeatAdapter seatAdapter;
	private ResultCallback2 seatCallback;// 回调方法

	private ActivityHandler mHandler = new ActivityHandler(this);
	private OpenAccountService openAccountService = new OpenAccountService();

	LinearLayout phoneLayout;
	private EditText phoneInput;
	private ReserveInfoBean reserveInfo;
	/**
	 * Written only by validatePeopleCount, so trimSeatList and the reservation check in
	 * submitOpenAccount depend on validation running first.
	 */
	private int peopleCount;

	/**
	 * Hides the soft keyboard for phoneInput only when findFrontCameraId returns false; onClick
	 * uses the opposite condition.
	 */
	private void focusPhoneInput() {
		if (!findFrontCameraId()) {
			hideSoftKeyBoard(phoneInput);
		}
	}

	/**
	 * Read once in initListeners. When true, the reservation box stops taking clicks and touches
	 * go to OpenAccountTouchListener.
	 */
	private boolean checkBoxLocked = false;

	/**
	 * Cuts the selection down to the first peopleCount seats. For example, peopleCount 2 with
	 * three seats keeps seats 0 and 1. Validation already rejects more people than seats, so
	 * afterwards the sizes match.
	 */
	private void trimSeatList() {
		try {
			if (peopleCount < seatList.size()) {
				ArrayList<SeatBean> tempSeatList = new ArrayList<SeatBean>();
				for (int i = 0; i < peopleCount; i++) {
					tempSeatList.add(seatList.get(i));
				}
				seatList.clear();
				seatList.addAll(tempSeatList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the reservation order and hands it to the details screen for submission instead of
	 * sending it here. It re-runs validation first because it is reached asynchronously from the
	 * reservation reply.
	 */
	private void goToAppointmentDetails() {
		try {
			if (!validatePeopleCount()) {
				return;
			}
			OpenAccountQO qo = new OpenAccountQO();
			// Overwrites the typed head count with 1, so the parsed table number is always 1 on
			// this path.
			peopleNumberInput.setText("1");
			if (!TextUtils.isEmpty(peopleNumberInput.getText().toString())) {
				int peopleNumber = Integer.parseInt(peopleNumberInput.getText()
						.toString());
				qo.setTable_number(peopleNumber);
			}
			qo.setIs_reserve(1);
			qo.setShop_id(shopId);
			qo.setRemark(remarkInput.getText().toString());
			// validatePeopleCount guarantees at least one seat. Only the first is kept, which
			// matches the one-seat rule for reservations in submitOpenAccount.
			SeatBean returnBean = seatList.get(0);
			seatList.clear();
			seatList.add(returnBean);
			qo.setHand_card_list(seatList);
			reserveInfo.getChannel();
			// A reservation whose status contains this text has already been opened, so the method
			// stops before launching the details screen.
			if (reserveInfo.getStatus_code().contains("已安排")) {
				ToastMessages.showCustomMessage("此手机号的预约已开台落单，不需再次开台!");
				return;
			}
			Intent intent = new Intent(this,
					ShowAppointmentDetailsActivity.class);
			qo.setOrders_id(reserveInfo.getOrder_id());
			intent.putExtra("data_qo", qo);
			// The reply comes back under request code 200 through onActivityResult.
			intent.putExtra("reserve_bean", reserveInfo);
			// 先封装一个QO,然后跳转到下一个页面提交
			startActivityForResult(intent, 200);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			ArrayList<SeatBean> returnList = (ArrayList<SeatBean>) data
					.getSerializableExtra("seas_list");
			if ((returnList == null) || (returnList.size() <= 0)) {
				return;
			}
			ArrayList<SeatBean> newSeats = dedupeNewSeats(returnList);
			seatList.addAll(newSeats);
			seatAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		// The title bar's right-hand text, labelled submit in initTitle, is the only view wired to
		// this listener. It submits only when NetworkUtils reports a connection.
		switch (v.getId()) {
			case R.id.tv_my_right:
				if (NetworkUtils.checkNetworkWithToast()) {
					if (findFrontCameraId()) {
						hideSoftKeyBoard(phoneInput);
					}
					submitOpenAccount();
				}
				break;

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_account);
		initData();
		initViews();
		initTitle();
		initListeners();
		initAdapter();
		if ((floorList == null) || (floorList.size() == 0)) {
			requestFloorList(false);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.getBooleanExtra("is_sucess", false)) {
			finish();
		} else {
			int errorCode = intent.getIntExtra("error_code", -1);
			if (18031303 == errorCode) {
				seatList.clear();
				seatAdapter.notifyDataSetChanged();
				ToastMessages.showCustomMessage("请选择房间!");
			}
		}
	}

	// 供外部类调用楼层列表请求
	static void reloadFloorList(OpenAccountActivity activity, boolean showLoading) {
		// Forwards to the instance method so the loading flag reaches requestFloorList unchanged.
		activity.requestFloorList(showLoading);
	}

	/**
	 * Requires a non-zero numeric head count and at least as many selected seats as people; extra
	 * seats are allowed and trimmed later. For example, "3" with two seats fails with the mismatch
	 * toast. It stores the parsed count in peopleCount as a side effect.
	 */
	private boolean validatePeopleCount() {
		if (TextUtils.isEmpty(peopleNumberInput.getText().toString())) {
			ToastMessages.showCustomMessage("请输入开台人数!");
			return false;
		}
		try {
			peopleCount = Integer.parseInt(peopleNumberInput.getText()
					.toString());
			if (peopleCount == 0) {
				ToastMessages.showCustomMessage("请输入开台人数!");
				return false;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			ToastMessages.showCustomMessage("请输入开台人数!");
			return false;
		}
		if ((seatList == null) || (seatList.size() == 0)) {
			ToastMessages.showCustomMessage(AppConstants.getTypeString("请选择","号"));
			return false;
		} else if (peopleCount > seatList.size()) {
			ToastMessages.showCustomMessage("已选台号与开台人数不匹配!");
			return false;
		}
		return true;
	}

	/**
	 * Tags the handler with 1929, the value the reservation branch of handleMessage switches on,
	 * and then looks the reservation up by telephone alone with order_id 0.
	 */
	private void requestReserveInfo() {
		if (mHandler != null) {
			mHandler.setCurrentType(1929);
		}
		loadingView.showLoading();
		HashMap<String, Object> params = new HashMap<>();
		params.put("order_id", 0);
		params.put("telephone", phoneInput.getText().toString());
		params.put("reserve_type", 1);
		HttpClientConnector.HttpClientRequestCommon(
				"https://shop.example/api/pre/reserve_info.aspx", params, mHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * Opens the chooser with the current floors and selected seats. choose_max is passed only for
	 * a positive head count, so a zero or empty count sends no limit. The result returns under
	 * request code 9.
	 */
	void openSeatChoose() {
		Intent slIntent = new Intent(this, SeatChoseActivity.class);
		slIntent.putExtra("shop_id", shopId);
		slIntent.putExtra("floor_list", floorList);
		slIntent.putExtra("seat_list", seatList);
		if (!TextUtils.isEmpty(peopleNumberInput.getText().toString())) {
			int peopleNumber = Integer.parseInt(peopleNumberInput.getText()
					.toString());
			if (peopleNumber > 0) {
				slIntent.putExtra("choose_max", peopleNumber);
			}
		}
		startActivityForResult(slIntent, 9);
	}

	/**
	 * Prefers the floor list cached for the shop. When the cache is empty, floorList stays the
	 * empty list and onCreate fetches it.
	 */
	private void initData() {

		List<FloorBean> tempFloorList = MagicianShopInfo
				.getInstance(AppLoader.getInstance()).getFloorList();
		if ((tempFloorList != null) && (tempFloorList.size() > 0)) {
			floorList = (ArrayList<FloorBean>) tempFloorList;
		}
		shopId = MagicianShopInfo.getInstance(AppLoader.getInstance())
				.getShopId();
		seatCallback = new OpenAccountCallback(this);

	}

	private void initTitle() {
		setTitleText(getString(R.string.open_accout));
		rightTitleView = getTv_right();
		rightTitleView.setText("提交");
		rightTitleView.setVisibility(View.VISIBLE);
	}

	private void initViews() {
		loadingView = (CustomLoadingView) findViewById(R.id.loading_view);
		loadingView.setTransparentMode(2);
		loadingView.setmReloadCallback(new OpenAccountReloadListener(this));
		seatGrid = (GridView) findViewById(R.id.gv_seats);
		peopleNumberInput = (EditText) findViewById(R.id.et_people_number);
		phoneLayout = (LinearLayout) findViewById(R.id.ll_phone_number);
		// The phone row starts hidden; its input is only read when the reservation box is checked.
		phoneLayout.setVisibility(View.GONE);
		phoneInput = (EditText) findViewById(R.id.et_phone_number);
		remarkInput = (EditText) findViewById(R.id.et_user_tips);
		reserveCheckBox = (CheckBox) findViewById(R.id.check_box);
	}

	/**
	 * Validates, trims the selection to the head count, then branches. The reservation path needs
	 * a phone number and exactly one person before the lookup. The direct path sends the order
	 * with is_reserve 0 and the trimmed seat list through OpenAccountService, with replies going
	 * to mHandler.
	 */
	void submitOpenAccount() {
		if(!validatePeopleCount()){
			return;
		}
		trimSeatList();
		if (reserveCheckBox.isChecked()) {// 做预约的
			if(TextUtils.isEmpty(phoneInput.getText().toString())){
				ToastMessages.showCustomMessage("请输入预约手机号!");
				return;
			}
			if(peopleCount>1){
				ToastMessages.showCustomMessage(AppConstants.getTypeString(
						"有预约过，只能选择一个","号"));
				return;
			}
			requestReserveInfo();
		} else {// 不做预约
			try {
				OpenAccountQO qo = new OpenAccountQO();
				qo.setHand_card_list(seatList);
				int peopleNumber = Integer.parseInt(peopleNumberInput.getText()
						.toString());
				qo.setTable_number(peopleNumber);
				qo.setIs_reserve(0);
				qo.setShop_id(shopId);
				qo.setRemark(remarkInput.getText().toString());
				openAccountService.openAccountBiz(qo, mHandler);
				// The loading view is shown only after the request is dispatched; the open-account
				// branch of the handler dismisses it.
				loadingView.showLoading();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * rightTitleView must already be set by initTitle, or setting the click listener here fails.
	 */
	private void initListeners() {
		reserveCheckBox
				.setOnCheckedChangeListener(new OpenAccountCheckListener(this));
		rightTitleView.setOnClickListener(this);
		if (checkBoxLocked) {
			reserveCheckBox.setClickable(false);
			reserveCheckBox
					.setOnTouchListener(new OpenAccountTouchListener(this));
		}

	}

	/**
	 * Binds the adapter to seatList itself, so later in-place changes show up after
	 * notifyDataSetChanged.
	 */
	private void initAdapter() {

		seatAdapter = new SeatAdapter(seatList, this, seatCallback);
		seatGrid.setAdapter(seatAdapter);
	}

	/**
	 * Chooses the handler type from the flag: 1110 opens the seat chooser on success, while 291
	 * only fills the cache. No parameters are sent.
	 */
	void requestFloorList(boolean showLoading) {
		if (mHandler != null) {
			mHandler.setCurrentType(showLoading ? 1110 : 291);
		}
		if (showLoading) {
			loadingView.showLoading();
		}
		HashMap<String, Object> map = new HashMap<>();

		HttpClientConnector.HttpClientRequestCommon("https://shop.example/api/floor_list.aspx", map, mHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

	}

	// 只保留尚未在已选列表中的座位（按 hand_card_id 去重）
	private ArrayList<SeatBean> dedupeNewSeats(
			ArrayList<SeatBean> origSeatsFromSeatsChoose) {
		// Keyed by hand_card_id, which removes repeats within the returned list: a repeated id
		// keeps its first position but takes the later object. Ids already in seatList are then
		// removed. For example, returned ids [5, 7, 5] with 7 already selected give one seat, id
		// 5.
		ArrayList<SeatBean> returnNewSeats = new ArrayList<SeatBean>();
		if ((origSeatsFromSeatsChoose == null)
				|| (origSeatsFromSeatsChoose.size() == 0)) {
			return returnNewSeats;
		}
		LinkedHashMap<Integer,SeatBean> dataMap = new LinkedHashMap<Integer,SeatBean>();
		for (SeatBean seatBean : origSeatsFromSeatsChoose) {
			dataMap.put(seatBean.getHand_card_id(), seatBean);
		}
		if ((origSeatsFromSeatsChoose != null)
				&& (origSeatsFromSeatsChoose.size() > 0)) {
			for (int i = 0; i < origSeatsFromSeatsChoose.size(); i++) {
				for (int j = 0; j < seatList.size(); j++) {
					if (seatList.get(j).getHand_card_id() == origSeatsFromSeatsChoose
							.get(i).getHand_card_id()) {
						dataMap.remove(origSeatsFromSeatsChoose.get(i).getHand_card_id());
					}
				}
			}
		}
		Set<Map.Entry<Integer, SeatBean>> entrys = dataMap.entrySet();
		for (Map.Entry<Integer, SeatBean> entry : entrys) {
			SeatBean seatBean = entry.getValue();
			if (seatBean != null) {
				returnNewSeats.add(seatBean);
			}
		}
		return returnNewSeats;
	}


}
