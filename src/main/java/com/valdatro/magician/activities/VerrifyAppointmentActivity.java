/*
 * Shows one booking, either a technician booking or a room booking, and lets the user edit and
 * resubmit it. onCreate reads the order id, phone, booking type and edit permission from the
 * intent, binds views and listeners, then posts a details request and, when no room types are
 * cached, a room-type request. Replies arrive in ReserveHandler, which either fills the form
 * through fillReserveInfo or refreshes the room-type list. Clicks update shared fields such as
 * bookingType, confirmed, arriveTime, effectTime, roomType and chosenProject, fed also by a time
 * picker, a room-type popup and a project-picker activity. The save button runs validateInput
 * before submitModify posts those fields.
 */
package com.valdatro.magician.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.ProjectBean;
import com.valdatro.magician.bean.ReserveInfoBean;
import com.valdatro.magician.bean.RoomTypeBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.TimePickerPopup;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

// 预约详情&编辑
public class VerrifyAppointmentActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	/**
	 * Request code for the project-picker activity; onActivityResult accepts a chosen project only
	 * when this code comes back.
	 */
	public static final int REQUEST_CODE_APPONITMENT_MODIFY = 345;

	/**
	 * Reply type for a room-type fetch that opens the popup once the list is parsed.
	 */
	private static final int TYPE_GET_ROOMTYPE_AND_SHOW = 1110;// 取房间类型UI
	/**
	 * Reply type for a quiet room-type fetch that only refreshes the list, used from onCreate.
	 */
	private static final int TYPE_GET_ROOMTYPES = 0x123;// 取房间类型

	/**
	 * The title bar's right text view, taken in setupTitleBar; requestReserveInfo and
	 * fillReserveInfo change its visibility, so setupTitleBar must run before either.
	 */
	private TextView saveButton;
	private EditText etPhone;
	private EditText etName;
	private EditText etPeopleNumber;
	/**
	 * Shown only for room bookings and hidden for technician bookings by fillReserveInfo.
	 */
	private View preContainer;
	private EditText etOperator;
	private EditText etTips;
	private CheckBox checkMale;

	private CheckBox checkFemale;

	private CheckBox checkEngineer;

	private CheckBox checkRoom;
	private TextView preStatusTech;
	private TextView preStatusRoom;
	private TextView tvProjectsName;

	TextView tvRoomType;

	TextView tvEffectiveTime;
	TextView tvArriveTime;

	private CustomLoadingView loadingView;
	/**
	 * Set to GENDER_MALE or GENDER_FEMALE by the two gender check boxes in onClick.
	 */
	@SuppressWarnings("unused")
	private int gender;
	private int shopId;// 店铺ID
	/**
	 * This box and checkUnconfirmed act as a radio pair; onClick and fillReserveInfo keep them
	 * opposite and mirror the choice into confirmed.
	 */
	private CheckBox checkConfirmed;// 已确定
	private CheckBox checkUnconfirmed;// 未确定

	/**
	 * bookingType values, matching the 0 and 1 of reserveInfo.getType(); bookingType starts at 0,
	 * so the form acts as a technician booking until the details arrive.
	 */
	private final int BOOKING_TECH = 0;
	private final int BOOKING_ROOM = 1;
	/**
	 * 预约类型
	 */
	private int bookingType;
	/**
	 * 技师性别
	 */
	private final int GENDER_MALE = 0;
	private final int GENDER_FEMALE = 1;

	private LinearLayout llEngineer;
	LinearLayout llRooms;

	private EditText etEngineerNo;
	private EditText etRoomNo;
	private EditText etDuration;

	/**
	 * From the "appointment_can_be_modified" extra, false when absent; when false the save button
	 * only shows a permission toast.
	 */
	private boolean canModify;
	private final boolean ALLOW_EDIT = true;
	private final boolean DENY_EDIT = false;
	/**
	 * Built in the constructor so it exists before onCreate starts any request.
	 */
	private VerrifyAppointmentActivity.ReserveHandler mHandler;
	private ReserveInfoBean reserveInfo;
	private String telephone;
	/**
	 * -1 when the "order_id" extra is missing; sent as is in both the details and modify requests.
	 */
	private int orderId;// 详情ID
	private int appointmentType;// 预约类型

	/**
	 * parseRoomTypes clears and refills this list object in place rather than replacing the field,
	 * so any holder of the same reference sees the new entries.
	 */
	private ArrayList<RoomTypeBean> roomTypes = (ArrayList<RoomTypeBean>) MagicianShopInfo
			.getInstance(AppLoader.getInstance()).getRoomTypes();
	private TimeSelectCallback timeSelectCallback;
	/**
	 * Replaced by a new popup on each showRoomPopup call.
	 */
	private VerrifyAppointmentActivity.RoomChoosePopup roomPopup;

	/**
	 * Steps run in order: extras first because the requests need telephone and orderId, views
	 * before listeners because bindListeners uses them, and the title bar before
	 * requestReserveInfo because it hides the save button.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verrify_no_project_appointments);
		readIntentExtras();
		initView();
		setupTitleBar();
		bindListeners();
		initData();
		if (NetworkUtils.isNetworkerConnect()) {
			// Room types are fetched quietly here only when the cache is empty; a later tap on the
			// room type reuses the list.
			if (roomTypes == null || roomTypes.size() == 0) {
				requestRoomTypes(false);
			}
			requestReserveInfo();
		} else {
			// With no network no request is sent and the form stays behind the error view.
			loadingView.showError();
		}
	}

	/**
	 * Missing extras fall back to -1 for the ids and false for the edit permission.
	 */
	private void readIntentExtras() {
		shopId = MagicianShopInfo.getInstance(VerrifyAppointmentActivity.this)
				.getShopId();
		telephone = getIntent().getStringExtra("telephone");
		orderId = getIntent().getIntExtra("order_id", -1);
		appointmentType = getIntent().getIntExtra("appointment_type", -1);
		canModify = getIntent().getBooleanExtra("appointment_can_be_modified",
				false);
		if (shopId > 0) {

		} else {

		}
	}

	/**
	 * Starts the form as unconfirmed, with the technician panel shown, the room panel hidden, and
	 * the room type and room number disabled; fillReserveInfo then adjusts these from the server's
	 * data.
	 */
	private void initView() {
		checkConfirmed = (CheckBox) findViewById(R.id.check_box_has_been_confirmed);
		checkUnconfirmed = (CheckBox) findViewById(R.id.check_box_unconfirmed);
		checkConfirmed.setChecked(false);
		checkUnconfirmed.setChecked(true);
		loadingView = (CustomLoadingView) findViewById(R.id.view_mask);
		etPhone = (EditText) findViewById(R.id.et_phone);
		etName = (EditText) findViewById(R.id.et_name);
		etPeopleNumber = (EditText) findViewById(R.id.et_people_number);
		preContainer = findViewById(R.id.pre_container_id);
		etOperator = (EditText) findViewById(R.id.et_operator);
		etTips = (EditText) findViewById(R.id.et_tips);
		checkMale = (CheckBox) findViewById(R.id.check_box_male);
		checkFemale = (CheckBox) findViewById(R.id.check_box_female);
		checkEngineer = (CheckBox) findViewById(R.id.check_box_enginner);
		checkRoom = (CheckBox) findViewById(R.id.check_box_romms);
		preStatusTech = (TextView) findViewById(R.id.pre_status_tech_id);
		preStatusRoom = (TextView) findViewById(R.id.pre_status_room_id);
		tvArriveTime = (TextView) findViewById(R.id.tv_arrive_time);
		tvEffectiveTime = (TextView) findViewById(R.id.tv_effective_time);
		llEngineer = (LinearLayout) findViewById(R.id.ll_enginner);
		etEngineerNo = (EditText) findViewById(R.id.et_engineer_no);
		tvProjectsName = (TextView) findViewById(R.id.tv_projects_name);
		llRooms = (LinearLayout) findViewById(R.id.ll_rooms);
		tvRoomType = (TextView) findViewById(R.id.tv_room_type);
		tvRoomType.setEnabled(false);
		etRoomNo = (EditText) findViewById(R.id.et_room_no);
		etRoomNo.setEnabled(false);
		etRoomNo.setOnClickListener(new VerifyAppointmentClickListener(this));
		etDuration = (EditText) findViewById(R.id.et_duration);

		llEngineer.setVisibility(View.VISIBLE);
		llRooms.setVisibility(View.GONE);
	}

	/**
	 * The handler is created here with a weak reference to this activity, so replies can be routed
	 * before the views exist.
	 */
	public VerrifyAppointmentActivity() {
		mHandler = new VerrifyAppointmentActivity.ReserveHandler(this);
	}

	/**
	 * Static with a WeakReference so a pending reply does not keep a closed activity alive; each
	 * request sets the handler's current type to one of the constants that handleMessage switches
	 * on.
	 */
	private static class ReserveHandler extends TypedHandler {
		WeakReference<VerrifyAppointmentActivity> activityRef;

		public ReserveHandler(VerrifyAppointmentActivity activity) {
			activityRef = new WeakReference<VerrifyAppointmentActivity>(
					activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A reply that arrives after the activity is gone or finishing is dropped.
			if (activityRef.get() == null || activityRef.get().isFinishing()) {
				return;
			}
			// Any exception in a branch, such as a failed cast of msg.obj or a JSON parse error,
			// is only printed.
			try {
				VerrifyAppointmentActivity activity = activityRef.get();
				NetInfo netInfo = (NetInfo) msg.obj;
				switch (msg.what) {
				// Parses first, then opens the popup; showRoomPopup does nothing if the list is
				// still empty after a failed reply.
				case TYPE_GET_ROOMTYPE_AND_SHOW:
					activity.loadingView.dismiss();
					parseRoomTypes(activity, netInfo);
					activity.showRoomPopup();
					break;
				case TYPE_GET_ROOMTYPES:
					parseRoomTypes(activity, netInfo);
					break;
				// Details reply: only code 0 with non-empty data that parses into a
				// ReserveInfoBean fills the form; any other outcome leaves the error view up.
				case TYPE_DETAILS_OF_APPOITMENT: {
					if (netInfo != null && netInfo.getCode() == 0) {
						activity.loadingView.dismiss();
						String data = netInfo.getData();
						if (!TextUtils.isEmpty(data)) {
							ReserveInfoBean reserveInfoBean = JSON
									.parseObject(data, ReserveInfoBean.class);
							if (reserveInfoBean != null) {
								activity.reserveInfo = reserveInfoBean;
								activity.fillReserveInfo();
							} else {
								activity.loadingView.showError();
							}
						} else {
							activity.loadingView.showError();
						}
					} else {
						activity.loadingView.showError();
						// 显示错误的提示
					}
					break;
				}
				// Modify reply: code 0 toasts, sets RESULT_OK and finishes so the caller can
				// react; each known server code gets its own fixed message, -100 shows the
				// server's own text, and anything else shows a generic check-your-input message.
				case TYPE_MODIFY_APPOITMENT_RESULT:
					activity.loadingView.dismiss();
					if (netInfo != null && netInfo.getCode() == 0) {
						// 保存成功
						ToastMessages.showCustomMessage("保存成功!");
						activity.setResult(RESULT_OK);
						activity.finish();
					} else if (netInfo != null
							&& netInfo.getCode() == 18033701) {
						ToastMessages.showCustomMessage("预约技师技师不存在!");
					} else if (netInfo != null
							&& netInfo.getCode() == 18033702) {
						ToastMessages.showCustomMessage("预约房间该类型下的房间不存在!");
					} else if (netInfo != null
							&& netInfo.getCode() == 18033703) {
						ToastMessages.showCustomMessage("预约技师请选择项目!");
					} else if (netInfo != null
							&& netInfo.getCode() == 18033704) {
						ToastMessages.showCustomMessage("已安排的预约信息不能修改!");
					} else if (netInfo != null
							&& netInfo.getCode() == -100) {
						ToastMessages.showCustomMessage(netInfo.getMsg());
					} else {
						ToastMessages.showCustomMessage("请检查数据填写是否有误!");
					}
					break;

				// Save reply: code 0 toasts success, -100 shows the server's text, other codes a
				// generic failure; the activity stays open.
				case TYPE_SAVE_APPOITMENT_RESULT: {
					activity.loadingView.dismiss();
					if (netInfo != null && netInfo.getCode() == 0) {
						ToastMessages.showCustomMessage("保存成功!");
					} else if (netInfo.getCode() == -100) {
						ToastMessages.showCustomMessage(netInfo.getMsg());
					} else {
						ToastMessages.showCustomMessage("保存失败,请检查数据填写是否有误!");
					}
					break;
				}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Failed replies, empty data and empty arrays return early, so the current room-type list is
	 * kept; only a non-empty array replaces its contents.
	 */
	private static void parseRoomTypes(VerrifyAppointmentActivity activity,
			NetInfo netInfo) {
		if (netInfo == null || netInfo.getCode() != 0) {
			return;
		}
		String data = netInfo.getData();
		if (TextUtils.isEmpty(data)) {
			return;
		}
		ArrayList<RoomTypeBean> roomTypeBeans = (ArrayList<RoomTypeBean>) JSON
				.parseArray(data, RoomTypeBean.class);
		if (roomTypeBeans != null && roomTypeBeans.size() > 0) {
			activity.roomTypes.clear();
			activity.roomTypes.addAll(roomTypeBeans);
		}
	}

	/**
	 * Copies the loaded booking into the form. bookingType is taken from the server, so
	 * validateInput and submitModify follow that type. is_confirm 0 means unconfirmed and any
	 * other value sets confirmed, but the boxes change only for 0 or 1.
	 */
	private void fillReserveInfo() {
		if (reserveInfo != null) {
			bookingType = reserveInfo.getType();
			// 显示保存按钮
			saveButton.setVisibility(View.VISIBLE);
			etPhone.setText(reserveInfo.getCustomer_telephone());
			etName.setText(reserveInfo.getCustomer_name());
			etPeopleNumber.setText(reserveInfo.getPeople_num() + "");
			etOperator.setText(reserveInfo.getCreate_by() + "");
			etTips.setText(reserveInfo.getRemark());
			// 当前预约是否已经确定
			if (reserveInfo.getIs_confirm() == 0) {
				confirmed = false;
			} else {
				confirmed = true;
			}
			switch (reserveInfo.getIs_confirm()) {
			case 0: {
				checkConfirmed.setChecked(false);
				checkUnconfirmed.setChecked(true);
				break;
			}
			// A confirmed booking also disables the unconfirmed box.
			case 1: {
				checkConfirmed.setChecked(true);
				checkUnconfirmed.setChecked(false);
				checkUnconfirmed.setEnabled(false);
				break;
			}
			default: {

			}
			}
			// Type 0 disables the room box and type 1 the technician box, fixing the booking's
			// kind to what the server returned; other values leave the panels as initView set
			// them.
			switch (reserveInfo.getType()) {
			case 0:// 技师
			{
				checkRoom.setChecked(false);
				checkRoom.setEnabled(false);
				checkEngineer.setChecked(true);
				preStatusTech.setText(reserveInfo.getStatus_code());
				preContainer.setVisibility(View.GONE);
				llEngineer.setVisibility(View.VISIBLE);
				llRooms.setVisibility(View.GONE);
				etEngineerNo.setText(reserveInfo.getTechnician_no() + "");
				findViewById(R.id.ll_check_is_confirmed).setVisibility(
						View.VISIBLE);
				break;
			}
			case 1:// 房间
			{
				checkRoom.setChecked(true);
				checkEngineer.setChecked(false);
				checkEngineer.setEnabled(false);
				preStatusRoom.setText(reserveInfo.getStatus_code());
				preContainer.setVisibility(View.VISIBLE);
				llEngineer.setVisibility(View.GONE);
				llRooms.setVisibility(View.VISIBLE);
				tvRoomType.setText(reserveInfo.getRoom_type_name());
				etRoomNo.setText(reserveInfo.getRoom_no());

				etDuration.setText(reserveInfo.getDuration() + "");
				findViewById(R.id.ll_check_is_confirmed)
						.setVisibility(View.VISIBLE);
				break;
			}
			}
			// Raw time strings are kept in arriveTime and effectTime for resubmission, while the
			// views show them reformatted as "yyyy-MM-dd HH:mm"; a formatting exception is printed
			// and the remaining fields stay filled.
			try {
				String arrivals_time = reserveInfo.getArrivals_time();
				if (!TextUtils.isEmpty(arrivals_time)) {
					arriveTime = arrivals_time;
					tvArriveTime.setText(DateUtils.formatMomentSpec(
							arriveTime, "yyyy-MM-dd HH:mm"));
				}
				String effect_time = reserveInfo.getEffect_time();
				if (!TextUtils.isEmpty(effect_time)) {
					effectTime = effect_time;
					tvEffectiveTime.setText(DateUtils.formatMomentSpec(
							effectTime, "yyyy-MM-dd HH:mm"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			etOperator.setText(reserveInfo.getCreate_by());
		}
	}

	/**
	 * Turns the base class's right title text into the save button, with this activity as its
	 * click listener.
	 */
	private void setupTitleBar() {
		setTitleText(getString(R.string.appointment_details));
		saveButton = getTv_right();
		saveButton.setText(getString(R.string.make_appointment_save));
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setOnClickListener(this);
	}

	/**
	 * 到店时间
	 */
	String arriveTime;
	/**
	 * Set only by validateInput, from the parsed arriveTime.
	 */
	Date arriveDate;
	/**
	 * 生效时间
	 */
	String effectTime;
	/**
	 * Set by validateInput; kept unchanged when effectTime is empty.
	 */
	Date effectDate;
	/**
	 * 房间类型
	 */
	RoomTypeBean roomType;
	/**
	 * 是否确定
	 */
	private boolean confirmed = false;
	/**
	 * 项目
	 */
	private ProjectBean chosenProject;

	/**
	 * Stops before showing the loading view if there is no network or a field fails validation.
	 * The name and the fields validateInput checked for the booking type go with order_id,
	 * arrive_time, remark and is_confirm; the project only when one was picked.
	 */
	private void submitModify() {
		if (!NetworkUtils.checkNetworkWithToast()) {
			return;
		}
		if (!validateInput()) {
			return;
		}
		loadingView.setTransparentMode(128);
		loadingView.showLoading();
		// Sets the handler's type before posting so the reply is routed to the modify branch.
		mHandler.setCurrentType(TYPE_MODIFY_APPOITMENT_RESULT);
		HashMap<String, Object> postData = new HashMap<String, Object>();
		postData.put("order_id", orderId);
		postData.put("name", etName.getText().toString().trim());
		if (bookingType == BOOKING_TECH) {
			// 技师
			postData.put("technician_no", etEngineerNo.getText().toString().trim());
			// The technician number is always sent for technician bookings, the project only when
			// one was picked in this screen.
			if (chosenProject != null) {
				postData.put("commodity_id", chosenProject.getCommodity_id());
			}
		} else if (bookingType == BOOKING_ROOM) {
			// 房间
			if (roomType != null) {
				postData.put("room_type_id", roomType.getRoom_type_id());
			}
			postData.put("room_no", etRoomNo.getText().toString().trim());
			// add_hour goes as trimmed text; validateInput has already required a positive
			// integer.
			postData.put("add_hour", etDuration.getText().toString().trim());
		}
		// effect_time and arrive_time go as the raw strings held in the fields; effect_time may be
		// null if no effective time was ever set.
		postData.put("effect_time", effectTime);
		postData.put("arrive_time", arriveTime);
		postData.put("remark", etTips.getText().toString().trim());
		postData.put("is_confirm", confirmed ? 1 : 0);
		HttpClientConnector.HttpClientRequestCommon(
				"https://booking-api.example/api/pre/modify_reserve_order.aspx", postData,
				mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * 阅读预约信息
	 */
	private void requestReserveInfo() {
		// Routes the reply to the details branch of handleMessage.
		if (mHandler != null) {
			mHandler.setCurrentType(TYPE_DETAILS_OF_APPOITMENT);
		}
		loadingView.showLoading();
		// Hidden until the details arrive, when fillReserveInfo shows it again, so save cannot be
		// tapped while the form is still empty.
		saveButton.setVisibility(View.INVISIBLE);
		HashMap<String, Object> postData = new HashMap<String, Object>();
		postData.put("telephone", telephone);
		postData.put("order_id", orderId);
		postData.put("reserve_type", appointmentType);
		HttpClientConnector.HttpClientRequestCommon(
				"https://booking-api.example/api/pre/reserve_info.aspx", postData, mHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * Reply types for the details, save and modify requests, matched in handleMessage.
	 */
	private static final int TYPE_DETAILS_OF_APPOITMENT = 0x258;// 预约详情ID
	private static final int TYPE_SAVE_APPOITMENT_RESULT = 0x789;
	private static final int TYPE_MODIFY_APPOITMENT_RESULT = 0x555;

	private void bindListeners() {
		// One callback instance is shared by every TimePickerPopup that onClick opens.
		timeSelectCallback = new VerrifyAppointmentTimeListener(this);
		checkMale.setOnClickListener(this);
		checkFemale.setOnClickListener(this);
		checkEngineer.setOnClickListener(this);
		checkRoom.setOnClickListener(this);
		tvProjectsName.setOnClickListener(this);
		tvRoomType.setOnClickListener(this);
		tvArriveTime.setOnClickListener(this);
		tvEffectiveTime.setOnClickListener(this);
		checkConfirmed.setOnClickListener(this);
		checkUnconfirmed.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_arrive_time: {

			// 0 marks the arrival time as the field being picked; the effective-time branch uses
			// 1.
			timeTarget = 0;
			new TimePickerPopup(VerrifyAppointmentActivity.this,
					timeSelectCallback).showAsDropDown(findViewById(R.id.boundry));
			break;
		}
		case R.id.tv_effective_time: {

			timeTarget = 1;
			new TimePickerPopup(VerrifyAppointmentActivity.this,
					timeSelectCallback).showAsDropDown(findViewById(R.id.boundry));
			break;
		}
		case R.id.check_box_has_been_confirmed:
			checkConfirmed.setChecked(true);
			checkUnconfirmed.setChecked(false);
			confirmed = true;
			break;
		case R.id.check_box_unconfirmed:
			checkConfirmed.setChecked(false);
			checkUnconfirmed.setChecked(true);
			confirmed = false;
			break;
		// Save button: a status text containing the arranged or cancelled marker ends in a toast
		// and finish without saving; otherwise the edit permission decides whether submitModify
		// runs.
		case R.id.tv_my_right:// 右边按钮
			// reserveInfo is null when the details never loaded, and then only the permission
			// check applies.
			if (reserveInfo != null
					&& reserveInfo.getStatus_code().contains("已安排")) {
				ToastMessages.showCustomMessage("此预约已经安排下单了,无法修改!");
				finish();
				return;
			}
			if (reserveInfo != null
					&& reserveInfo.getStatus_code().contains("取消")) {
				ToastMessages.showCustomMessage("此预约已经取消,无法修改!");
				finish();
				return;
			}
			if (canModify) {
				submitModify();
			} else {
				ToastMessages.showCustomMessage("当前登录账号没有开通修改预约的权限!");
			}
			break;
		case R.id.check_box_male:// 性别 男
			checkFemale.setChecked(false);
			checkMale.setChecked(true);
			gender = GENDER_MALE;
			break;
		case R.id.check_box_female:// 性别 女
			checkMale.setChecked(false);
			checkFemale.setChecked(true);
			gender = GENDER_FEMALE;
			break;
		// Switching kind swaps the visible panel and bookingType, which changes what validateInput
		// checks and what submitModify sends.
		case R.id.check_box_enginner:// 技师单选框
			checkRoom.setChecked(false);
			checkEngineer.setChecked(true);
			llEngineer.setVisibility(View.VISIBLE);
			llRooms.setVisibility(View.GONE);
			bookingType = BOOKING_TECH;
			break;
		case R.id.check_box_romms: {// 房间单选框
			checkEngineer.setChecked(false);
			checkRoom.setChecked(true);
			llRooms.setVisibility(View.VISIBLE);
			llEngineer.setVisibility(View.GONE);
			bookingType = BOOKING_ROOM;
			break;
		}
		// With a cached list the popup opens at once; otherwise the list is fetched with andShow
		// true, so handleMessage opens the popup after parsing.
		case R.id.tv_room_type: {
			// 选择房间
			if (roomTypes != null && roomTypes.size() > 0) {
				showRoomPopup();
			} else {
				// 请求房间类型然后打开
				requestRoomTypes(true);
			}
			break;
		}
		// A project can be picked only after a technician number is entered, because that number
		// is passed to the picker as KEY_TECH_NO.
		case R.id.tv_projects_name: {
			if (TextUtils.isEmpty(etEngineerNo.getText())) {
				ToastMessages.showCustomMessage("输入技师工号后才能选项目!");
				return;
			}
			Intent intent = new Intent(this,
					AppointmentSelectProjectActivity.class);
			intent.putExtra("INTENT_FROM", 0);
			intent.putExtra("KEY_TECH_NO", etEngineerNo.getText().toString());
			startActivityForResult(intent, REQUEST_CODE_APPONITMENT_MODIFY);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Any result code with non-null data is read; a CommodityBean under "chosen_project_bean" is
	 * copied into a new ProjectBean (name, id, price) and its name shown.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_APPONITMENT_MODIFY && null != data) {
			try {
				CommodityBean choseProject = (CommodityBean) data
						.getParcelableExtra("chosen_project_bean");
				if (choseProject != null) {
					chosenProject = new ProjectBean();
					chosenProject.setCommodity_name(choseProject
							.getCommodity_name());
					chosenProject.setCommodity_id(choseProject
							.getCommodity_id());
					chosenProject.setPrice(choseProject.getPrice());
					tvProjectsName.setText(chosenProject.getCommodity_name());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Inner class so row clicks can write the activity's roomType, selectedRoomIndex and
	 * tvRoomType directly.
	 */
	class RoomChoosePopup extends PopupWindow {
		final VerrifyAppointmentActivity activity = VerrifyAppointmentActivity.this;
		private View contentView;
		private ListView roomList;
		/**
		 * The list passed in by showRoomPopup, which is the activity's roomTypes.
		 */
		private ArrayList<RoomTypeBean> roomTypes;

		public RoomChoosePopup(Context context,
				ArrayList<RoomTypeBean> roomTypes) {
			super(context);
			this.roomTypes = roomTypes;
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			contentView = inflater.inflate(R.layout.popwindow_choose_room, null);
			roomList = (ListView) contentView.findViewById(R.id.lv_rooms);
			roomList.setDividerHeight(0);
			roomList.setAdapter(new RoomTypeAdapter());
			setContentView(contentView);
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			setFocusable(true);
			setAnimationStyle(R.style.AnimEventPosterTop);
			setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}

		/**
		 * Reads the popup's roomTypes for its count, items and rows.
		 */
		class RoomTypeAdapter extends BaseAdapter {
			final RoomChoosePopup popup = RoomChoosePopup.this;
			public RoomTypeAdapter() {
			}

			@Override
			public int getCount() {
				return roomTypes.size();
			}

			@Override
			public Object getItem(int position) {
				return roomTypes.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			public class ViewHolder {
				public final TextView nameView;
				public final ImageView checkView;
				public final RelativeLayout rootView;
				public final View itemView;

				public ViewHolder(View view) {
					nameView = (TextView) view.findViewById(R.id.tv_room_name);
					checkView = (ImageView) view.findViewById(R.id.check);
					rootView = (RelativeLayout) view.findViewById(R.id.rl_root);
					itemView = view;
				}

			}

			/**
			 * Reuses recycled rows through a ViewHolder kept in the view tag. The check mark shows
			 * only on selectedRoomIndex, which starts at 0, so the first row is marked until the
			 * user picks another. A row click stores its index and bean, shows the name and closes
			 * the popup.
			 */
			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				final RoomTypeBean roomTypeBean = roomTypes.get(position);
				ViewHolder holder;
				if (convertView == null) {
					convertView = LayoutInflater
							.from(VerrifyAppointmentActivity.this).inflate(
									R.layout.listview_item_choose_room, null);
					holder = new ViewHolder(convertView);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				if (roomTypeBean != null) {
					holder.nameView.setText(roomTypeBean.getRoom_type_name());
					if (selectedRoomIndex == position) {
						holder.checkView.setVisibility(View.VISIBLE);
					} else {
						holder.checkView.setVisibility(View.INVISIBLE);
					}
					holder.rootView
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									selectedRoomIndex = position;
									roomType = roomTypeBean;
									tvRoomType.setText(roomTypeBean
											.getRoom_type_name());
									dismiss();
								}
							});
				}
				return convertView;
			}

		}
	}

	/**
	 * Does nothing with an empty or null list; each call builds a fresh popup anchored under the
	 * boundry_room view.
	 */
	private void showRoomPopup() {
		if (roomTypes == null || roomTypes.size() <= 0) {
			return;
		}
		roomPopup = new RoomChoosePopup(this, roomTypes);
		roomPopup.showAsDropDown(findViewById(R.id.boundry_room));

	}

	/**
	 * Posts an empty body; andShow picks whether the reply only refreshes the list or also opens
	 * the popup.
	 */
	private void requestRoomTypes(boolean andShow) {
		if (mHandler != null) {
			mHandler.setCurrentType(andShow ? TYPE_GET_ROOMTYPE_AND_SHOW
					: TYPE_GET_ROOMTYPES);
		}
		HashMap<String, Object> postData = new HashMap<String, Object>();
		HttpClientConnector.HttpClientRequestCommon(
				"https://booking-api.example/api/room_type_list.aspx", postData, mHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	private void initData() {
	}

	/**
	 * Checks in order and stops at the first failure with a toast: phone must be exactly 4
	 * characters ("1234" passes, "123" fails), name non-empty, then the fields for the current
	 * booking type, then an arrival time.
	 */
	private boolean validateInput() {
		if (etPhone.getText().toString().length() != 4) {
			ToastMessages.showCustomMessage("请输入手机号后4位!");
			return false;
		}
		if (TextUtils.isEmpty(etName.getText())) {
			ToastMessages.showCustomMessage("请输入客户姓名!");
			return false;
		}
		switch (bookingType) {
		case BOOKING_TECH:
			if (TextUtils.isEmpty(etEngineerNo.getText())) {
				ToastMessages.showCustomMessage("请输入技师工号!");
				return false;
			}
			break;
		case BOOKING_ROOM:
			if (TextUtils.isEmpty(tvRoomType.getText())) {
				ToastMessages.showCustomMessage("请点击选择房间类型!");
				return false;
			}
			if (TextUtils.isEmpty(etRoomNo.getText())) {
				ToastMessages.showCustomMessage("请输入房间号!");
				return false;
			}
			if (TextUtils.isEmpty(etDuration.getText())) {
				ToastMessages.showCustomMessage("请输入预约时长!");
				return false;
			} else {
				// The duration must parse as an integer above 0: "2" passes, while "0", "-2" and
				// "1.5" each show the duration toast.
				try {
					int duration = Integer.parseInt(etDuration.getText()
							.toString());
					if (duration <= 0) {
						ToastMessages.showCustomMessage("请输入预约时长!");
						return false;
					}
				} catch (NumberFormatException e) {
					ToastMessages.showCustomMessage("请输入预约时长!");
					return false;
				}
			}
			break;
		}
		// Overwrites whatever people count was entered with 1 once the type-specific checks pass.
		etPeopleNumber.setText("1");
		if (TextUtils.isEmpty(arriveTime)) {
			ToastMessages.showCustomMessage("请点击选择预抵时间!");
			return false;
		}
		// Both dates are parsed before either field is assigned, so if the effective time fails to
		// parse neither Date changes; a ParseException is only printed and validation still
		// returns true.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date parsedArriveDate = sdf.parse(arriveTime);
			Date parsedEffectDate = TextUtils.isEmpty(effectTime) ? effectDate
					: sdf.parse(effectTime);
			arriveDate = parsedArriveDate;
			effectDate = parsedEffectDate;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * 0 while picking the arrival time, 1 while picking the effective time; set by onClick before
	 * each picker opens.
	 */
	int timeTarget;
	/**
	 * Index of the checked row in the room-type popup; starts at 0 and changes only on a row
	 * click.
	 */
	int selectedRoomIndex;

}
