/*
 * Collects one reservation for either a technician or a room, holds its values in a
 * NewPreOrderInfo, validates them and posts them to a server. onCreate fills default times, builds
 * the two view groups and checks the technician box, and the input listeners write user edits into
 * preOrder. Pressing save runs checkInput and the arrival-time checks, then shows a confirmation
 * dialog whose listeners lead on to submitReserve. Server replies come back through ResultHandler
 * on the main looper, which either opens the room-type popup or reports a saved reservation.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.StringSelectAdapter;
import com.valdatro.magician.bean.FunRoomTypeBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.NewPreOrderInfo;
import com.valdatro.magician.info.feeobj;
import com.valdatro.magician.info.preRoomTypeInfo;
import com.valdatro.magician.info.preTechTypeInfo;
import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.StringUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.InputDialog;
import com.valdatro.magician.widget.MessageDialog;
import com.valdatro.magician.widget.TimePickerPopup;
import com.valdatro.magician.widget.TipDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * One screen holds both reservation kinds: only one of the tech or room containers is visible at a
 * time, while preOrder keeps the values of both, so switching kinds keeps what was typed.
 */
public class AddAppointmentNewActivity extends BaseActivity implements View.OnClickListener {
	ReserveViews views;
	/**
	 * Single source of truth for the form: validation, the time checks and the request parameters
	 * all read from here rather than from the views.
	 */
	NewPreOrderInfo preOrder;
	private CustomLoadingView loadingView;
	/**
	 * Error kinds passed to showTimeErrorDialog to choose which message it shows.
	 */
	private final int typeBeforeStart = 0;
	private final int typeAfterEnd = 1;
	private final int typeBeforeNow = 2;
	private final int typeNotEnough = 3;
	/**
	 * Built in the constructor with a weak reference to this activity, so a reply that arrives
	 * after the activity is gone is ignored rather than keeping the activity alive.
	 */
	private ResultHandler resultHandler;
	/**
	 * Holds arrival time minus current time in milliseconds; onClick sets it and the confirm
	 * dialogs divide it by 60000 for display.
	 */
	private long minutesToArrival;
	/**
	 * Filled only from a non-empty server reply; showRoomTypePopup and RoomTypeItemClickListener
	 * index into it by grid position, so their order must match.
	 */
	private ArrayList<FunRoomTypeBean> roomTypes;
	CharSequence inputText;

	/**
	 * Runs before onCreate, so preOrder, the handler and the room list exist before any view or
	 * listener can touch them.
	 */
	public AddAppointmentNewActivity() {
		preOrder = new NewPreOrderInfo();
		resultHandler = new ResultHandler(this);
		roomTypes = new ArrayList<FunRoomTypeBean>();
	}

	private void initData() {
		// Arrival defaults to now plus the user's configured pre-order minutes; for example, 30
		// minutes gives an arrival 30 minutes ahead.
		preOrder.setArrialTime(DateUtils.getFormatString(new Date().getTime()
				+ MagicianUserInfo.getInstance(AppLoader.getInstance()).getPreOrderTime() * 60
				* 1000, "yyyy-MM-dd HH:mm:ss"));
		// The keep period starts now, and its length equals the same pre-order minutes, so the
		// default arrival falls exactly at the end of the period and passes the onClick range
		// checks.
		preOrder.setPreStartTime(DateUtils.formatMomentSpec(DateUtils.getCurrentTime(),
				"yyyy-MM-dd HH:mm:ss"));
		preOrder.setPreCountTime(MagicianUserInfo.getInstance(AppLoader.getInstance())
				.getPreOrderTime());
		// The end time is computed with the same formula as arrival, so both defaults are equal.
		String time = DateUtils.getFormatString(new Date().getTime()
				+ MagicianUserInfo.getInstance(AppLoader.getInstance()).getPreOrderTime() * 60
				* 1000, "yyyy-MM-dd HH:mm:ss");
		preOrder.setPreEndTime(time);
		// Empty sub-objects are created here so later code can call getPreroomInfo and
		// getPretechInfo without null checks.
		preOrder.setPreroomInfo(new preRoomTypeInfo());
		preOrder.setPretechInfo(new preTechTypeInfo());
	}

	public class ReserveViews {
		public EditText phoneInput;
		public EditText nameInput;
		public CheckBox preTechCheck;
		public CheckBox preRoomCheck;
		public TechViews techViews;
		public RoomViews roomViews;
	}

	public class TechViews {
		public View container;
		public EditText techNoInput;
		public TextView arrivalText;
		public TextView preStartText;
		public TextView preCountText;
		public TextView endTimeText;
		public TextView tipsText;
	}

	public class RoomViews {
		public View container;
		public TextView roomTypeText;
		public TextView roomNoText;
		public TextView preTimeText;
		public TextView preCounterText;
		public TextView arrivalText;
		public TextView preStartText;
		public TextView preCountText;
		public TextView endTimeText;
		public TextView tipsText;
	}

	TimePickerPopup techPicker, timePicker;
	TimePickerPopup roomPicker, countPicker, personPicker;
	TimePickerPopup endTimePicker, startPicker;
	TimeSelectCallback techTypeListener, roomTimeListener;
	int lastCheckType;

	/**
	 * Static nested class with its own weak reference, so pending network messages do not hold the
	 * activity.
	 */
	public static class ResultHandler extends TypedHandler {
		Handler looperHandler = new Handler(AppLoader.getInstance().getMainLooper());
		private WeakReference<Activity> activityRef;

		public ResultHandler(Activity activity) {
			super(activity);
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The activity may have been collected while the request was running; in that case
			// nothing is updated.
			if (activityRef.get() == null)
				return;
			final AddAppointmentNewActivity activity = (AddAppointmentNewActivity) activityRef
					.get();
			// Every reply, whatever its kind or code, hides the loading view and re-enables the
			// save button that submitReserve disabled.
			activity.loadingView.dismiss();
			activity.getRightTextView().setClickable(true);
			// Handles the submit reply; submitReserve sets type 1 on the handler before sending.
			if (msg.what == 1) {
				NetInfo mNetInfo = (NetInfo) msg.obj;
				if (mNetInfo != null) {
					switch (mNetInfo.getCode()) {
					case 0:
						try {
							// Result code 100 is set before the dialog shows, so the calling
							// screen receives it whenever this activity finishes.
							activity.setResult(100);
							TipDialog.Builder builder = new TipDialog.Builder(activity);
							builder.setTitle("保存成功");
							builder.setTask(new AddAppointmentFinishRunnable(this, activity));
							Dialog newDialog = builder.create();
							// Touching outside cannot close the dialog, so its task is the only
							// way forward from a successful save.
							newDialog.setCanceledOnTouchOutside(false);
							newDialog.show();
						} catch (Exception e) {
						}
						break;
					// For code -100 the server's own message is shown to the user.
					case -100:
						ToastMessages.showCustomMessage(mNetInfo.getMsg());
						break;
					case -2:
						break;
					default:
						break;
					}
				}
			} else if (msg.what == 2) {
				NetInfo mNetInfo = (NetInfo) msg.obj;
				if (activity.loadingView.isShowing()) {
					activity.loadingView.dismiss();
				}
				if (mNetInfo != null) {
					switch (mNetInfo.getCode()) {
					case 0:
						String jsonStr = mNetInfo.getData();
						// An empty or missing data string, or an empty parsed list, leaves the
						// previous list untouched and opens no popup.
						if (!TextUtils.isEmpty(jsonStr)) {
							@SuppressWarnings("unchecked")
							ArrayList<FunRoomTypeBean> roomTypes = (ArrayList<FunRoomTypeBean>) JSON
									.parseArray(jsonStr, FunRoomTypeBean.class);
							if (roomTypes != null && roomTypes.size() > 0) {
								// The list is replaced in place, not reassigned, because the popup
								// and its click listener read activity.roomTypes directly.
								activity.roomTypes.clear();
								activity.roomTypes.addAll(roomTypes);
								activity.showRoomTypePopup();
							}
						}
						break;
					case -2:
						break;
					default:
						break;
					}
				}
			} else if (msg.what == 3) {
				NetInfo mNetInfo = (NetInfo) msg.obj;
				if (mNetInfo != null) {
					switch (mNetInfo.getCode()) {
					case 0:
						break;
					case -2:
						break;
					default:
						break;
					}
				}
			}
		}
	}

	private ArrayList<String> roomTypeNames;

	PopupWindow roomTypePopup;
	private StringSelectAdapter roomTypeAdapter;
	private View popupContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsTitleBar(true);
		setContentView(R.layout.activity_add_appointment_new);
		initData();
		initView();
	}

	/**
	 * Called from PopupDismissListener when the room-type popup closes, restoring the window alpha
	 * that showRoomTypePopup lowered to 0.5.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1f;
		// 0.0-1.0 important
		getWindow().setAttributes(lp);
	}

	/**
	 * Each view group is built at most once, guarded by its null check, so calling this again does
	 * not add duplicate listeners.
	 */
	public void initTypeView() {
		if (views.techViews == null) {
			views.techViews = new TechViews();
			views.techViews.container = findViewById(R.id.tech_type_container);

			// Every row reuses one item layout, so each field is found by the row id first and
			// then by the shared explain and title ids inside it.
			views.techViews.techNoInput = (EditText) views.techViews.container
					.findViewById(R.id.tech_no).findViewById(R.id.et_tech_no);
			views.techViews.techNoInput.setEnabled(true);
			views.techViews.techNoInput.addTextChangedListener(new TechNoWatcher(this));
			views.techViews.arrivalText = (TextView) views.techViews.container
					.findViewById(R.id.customer_arral_time).findViewById(
							R.id.information_list_item_explain);
			views.techViews.container.findViewById(R.id.customer_arral_time).setOnClickListener(
					new AddAppointmentInputClickListener(this));
			((TextView) views.techViews.container.findViewById(R.id.customer_arral_time)
					.findViewById(R.id.information_list_item_title)).setText("客户预抵时间：");
			views.techViews.preStartText = (TextView) views.techViews.container
					.findViewById(R.id.customer_pre_time).findViewById(
							R.id.information_list_item_explain);
			views.techViews.container.findViewById(R.id.customer_pre_time).setOnClickListener(
					new KeyboardHidingPopupListener(this));
			((TextView) views.techViews.container.findViewById(R.id.customer_pre_time).findViewById(
					R.id.information_list_item_title)).setText("留牌开始时间：");
			views.techViews.preCountText = (TextView) views.techViews.container.findViewById(
					R.id.cast_time).findViewById(R.id.information_list_item_explain);
			views.techViews.container.findViewById(R.id.cast_time).setOnClickListener(
					new AddAppointmentTechDurationClickListener(this));
			((TextView) views.techViews.container.findViewById(R.id.cast_time).findViewById(
					R.id.information_list_item_title)).setText("留牌时长：");
			views.techViews.endTimeText = (TextView) views.techViews.container
					.findViewById(R.id.end_time);

			views.techViews.tipsText = (TextView) views.techViews.container
					.findViewById(R.id.et_tips);

			views.techViews.tipsText.addTextChangedListener(new TipsWatcher(this));

			// Created here, together with the tech views, so the time listener exists once the
			// tech rows can be clicked.
			techTypeListener = new AddAppointmentTechTimeListener(this);
		}
		if (views.roomViews == null) {
			views.roomViews = new RoomViews();
			views.roomViews.container = findViewById(R.id.room_type_container);
			views.roomViews.roomTypeText = (TextView) views.roomViews.container.findViewById(
					R.id.room_type).findViewById(R.id.information_list_item_explain);
			// Rows start with prompt text in a hint colour; the selection handlers later switch
			// them to the normal dark colour.
			views.roomViews.roomTypeText.setText("点击选择房间类型");
			views.roomViews.roomTypeText.setTextColor(ColorUtils.GetColor(R.color.hint_grain));
			views.roomViews.container.findViewById(R.id.room_type).setOnClickListener(
					new AddAppointmentBlankClickListener(this));
			((TextView) views.roomViews.container.findViewById(R.id.room_type).findViewById(
					R.id.information_list_item_title)).setText("房间类型：");
			views.roomViews.roomNoText = (TextView) views.roomViews.container.findViewById(
					R.id.room_no).findViewById(R.id.information_list_item_explain);
			views.roomViews.roomNoText.setText("点击选择房间");
			views.roomViews.roomNoText.setTextColor(ColorUtils.GetColor(R.color.hint_grain));
			views.roomViews.container.findViewById(R.id.room_no).setOnClickListener(
					new AddAppointmentRoomClickListener(this));
			((TextView) views.roomViews.container.findViewById(R.id.room_no).findViewById(
					R.id.information_list_item_title)).setText("房间号：");
			views.roomViews.preTimeText = (TextView) views.roomViews.container.findViewById(
					R.id.pre_time).findViewById(R.id.information_list_item_explain);
			views.roomViews.preTimeText.setText("点击选择");
			views.roomViews.preTimeText.setTextColor(ColorUtils.GetColor(R.color.hint_grain));
			views.roomViews.container.findViewById(R.id.pre_time).setOnClickListener(
					new KeyboardHidePopupClickListener(this));
			((TextView) views.roomViews.container.findViewById(R.id.pre_time).findViewById(
					R.id.information_list_item_title)).setText("预约时长：");

			views.roomViews.preCounterText = (TextView) views.roomViews.container.findViewById(
					R.id.pre_counter).findViewById(R.id.information_list_item_explain);
			views.roomViews.preCounterText.setText("点击选择人数");
			views.roomViews.preCounterText.setTextColor(ColorUtils.GetColor(R.color.hint_grain));
			views.roomViews.container.findViewById(R.id.pre_counter).setOnClickListener(
					new AppointmentRefreshClickListener(this));
			((TextView) views.roomViews.container.findViewById(R.id.pre_counter).findViewById(
					R.id.information_list_item_title)).setText("预约人数：");
			views.roomViews.arrivalText = (TextView) views.roomViews.container.findViewById(
					R.id.pre_arrail_time).findViewById(R.id.information_list_item_explain);
			views.roomViews.container.findViewById(R.id.pre_arrail_time).setOnClickListener(
					new ShowFirstPopupClickListener(this));
			((TextView) views.roomViews.container.findViewById(R.id.pre_arrail_time).findViewById(
					R.id.information_list_item_title)).setText("客户预抵时间：");
			views.roomViews.preStartText = (TextView) views.roomViews.container.findViewById(
					R.id.pre_start_time).findViewById(R.id.information_list_item_explain);
			views.roomViews.container.findViewById(R.id.pre_start_time).setOnClickListener(
					new ShowSecondPopupClickListener(this));
			((TextView) views.roomViews.container.findViewById(R.id.pre_start_time).findViewById(
					R.id.information_list_item_title)).setText("留房开始时间：");
			views.roomViews.preCountText = (TextView) views.roomViews.container.findViewById(
					R.id.pre_count_time).findViewById(R.id.information_list_item_explain);
			views.roomViews.container.findViewById(R.id.pre_count_time).setOnClickListener(
					new ShowPreOrderTimeClickListener(this));
			((TextView) views.roomViews.container.findViewById(R.id.pre_count_time).findViewById(
					R.id.information_list_item_title)).setText("留房时长：");

			views.roomViews.endTimeText = (TextView) views.roomViews.container
					.findViewById(R.id.end_room_time);

			views.roomViews.tipsText = (TextView) views.roomViews.container
					.findViewById(R.id.et_room_tips);

			views.roomViews.tipsText.addTextChangedListener(new RoomTipsWatcher(this));

			// The room time listener is created once, together with the room views.
			roomTimeListener = new AddAppointmentRoomTimeListener(this);
		}
	}

	/**
	 * Called from onCreate after initData, so preOrder already holds the default times when the
	 * listeners are attached.
	 */
	public void initView() {
		setTitle("增加预约");
		loadingView = (CustomLoadingView) findViewById(R.id.loading_id);
		EditText text = (EditText) findViewById(R.id.et_tech_no);

		loadingView.setTransparentMode(2);
		getTv_my_left().setVisibility(View.VISIBLE);
		getTv_my_left().setOnClickListener(this);
		getTv_my_left().setText("取消");
		getLeftImageVew().setVisibility(View.GONE);
		getRightTextView().setVisibility(View.VISIBLE);
		getRightTextView().setOnClickListener(this);
		getRightTextView().setText("保存");
		// views must be created before initTypeView, which fills its techViews and roomViews
		// fields.
		views = new ReserveViews();

		views.phoneInput = (EditText) findViewById(R.id.et_phone);
		views.phoneInput.addTextChangedListener(new AddAppointmentPhoneTextWatcher(this));

		views.nameInput = (EditText) findViewById(R.id.et_name);
		views.nameInput.addTextChangedListener(new NameWatcher(this));
		views.preTechCheck = (CheckBox) findViewById(R.id.pre_tech);
		views.preTechCheck.setOnTouchListener(new SingleChoiceTouchListener(this));
		views.preTechCheck.setOnCheckedChangeListener(new AddAppointmentCheckListener(this));
		views.preRoomCheck = (CheckBox) findViewById(R.id.pre_room);
		views.preRoomCheck.setOnTouchListener(new AddAppointmentTouchListener(this));
		views.preRoomCheck.setOnCheckedChangeListener(new AddAppointmentCheckedListener(this));
		initTypeView();
		// Runs after initTypeView, so both containers exist when the checked state changes and the
		// check listener fires.
		views.preTechCheck.setChecked(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 126 returns a chosen room number in the room_no extra; a cancelled pick with no
		// data changes nothing.
		if (requestCode == 126 && data != null) {
			String roomNo = data.getStringExtra("room_no");

			preOrder.getPreroomInfo().setRoomNo(roomNo);
			views.roomViews.roomNoText.setText(roomNo);
			views.roomViews.roomNoText.setTextColor(Color.parseColor("#262626"));
		}
	}

	@Override
	public void onClick(View v) {
		// The left title button acts as cancel: the screen closes at once only when nothing has
		// been entered.
		if (v == getTv_my_left()) {
			boolean isGiveupEdit = true;
			// The XOR is true for both null and empty content, so its negation flags only
			// non-empty remarks: null gives false XOR true = true, then negated false; "x" gives
			// false XOR false, then negated true.
			if (!("".equals(preOrder.getContent()) ^ preOrder.getContent() == null)
					|| (preOrder.getPreroomInfo().getPreNum() != 0)
					|| !("".equals(preOrder.getTelephone()) ^ preOrder.getTelephone() == null)
					|| (preOrder.getUsername() != null)
					|| (preOrder.getPreroomInfo().getPreTime() != 0)
					|| (preOrder.getPretechInfo().getTechNo() != null)
					|| (preOrder.getPreroomInfo().getRoomType() != null)) {
				isGiveupEdit = false;

			}
			if (isGiveupEdit)
				finish();
			else {
				// With unsaved input the user must confirm before the screen closes.
				showCancelDialog("取消会丢失填写的信息\n是否确认?");

			}
		} else if (v == getRightTextView()) {
			// Save goes through the network check, then checkInput; either failing shows its own
			// toast and stops here.
			if (NetworkUtils.checkNetworkWithToast()) {
				if (checkInput()) {
					if (views.preTechCheck.isChecked()) {
						// The keep duration is converted to milliseconds; for example, 30 minutes
						// gives 1,800,000.
						long afterEnd = preOrder.getPreCountTime() * 60 * 1000;
						long endTime = DateUtils.getFormatTime(DateUtils.computeAddtime2(
								preOrder.getPreStartTime(), afterEnd), "yyyy/MM/dd HH:mm");
						long arrialTime = DateUtils.getFormatTime(preOrder.getArrialTime(),
								"yyyy-MM-dd HH:mm");
						String startStr = preOrder.getPreStartTime();
						long preStartTime;
						// Start times carry either minutes (16 characters) or seconds (19
						// characters), so the length picks the matching pattern.
						if (startStr.length() <= 17) {
							preStartTime = DateUtils.getFormatTime(startStr, "yyyy-MM-dd HH:mm");
						} else {
							preStartTime = DateUtils.getFormatTime(startStr,
									"yyyy-MM-dd HH:mm:ss");
						}
						long curTime = DateUtils.getFormatTime(DateUtils.getCurrentTime(),
								"yyyy-MM-dd HH:mm:ss");
						minutesToArrival = (arrialTime - curTime);
						// Checks run in this order, so an arrival before the start is reported
						// even if it is also in the past.
						if (arrialTime < preStartTime) {
							showTimeErrorDialog(typeBeforeStart);
						} else if (arrialTime > endTime) {
							showTimeErrorDialog(typeAfterEnd);
						} else if (arrialTime < curTime) {
							showTimeErrorDialog(typeBeforeNow);
						} else {
							// An arrival sooner than the keep duration picks the type 0 dialog
							// with its extra warning line; for example, 20 minutes away (1,200,000
							// ms) under a 30-minute keep (1,800,000 ms) gives type 0.
							if (minutesToArrival < preOrder.getPreCountTime() * 60 * 1000) {
								confirmTechReserve(0);
							} else {
								confirmTechReserve(1);
							}
						}
					} else {
						// The room branch uses the same time checks as the tech branch and differs
						// only in the confirmation dialog it opens.
						long afterEnd = preOrder.getPreCountTime() * 60 * 1000;
						long endTime = DateUtils.getFormatTime(DateUtils.computeAddtime2(
								preOrder.getPreStartTime(), afterEnd), "yyyy/MM/dd HH:mm");
						long arrialTime = DateUtils.getFormatTime(preOrder.getArrialTime(),
								"yyyy-MM-dd HH:mm");
						String startStr = preOrder.getPreStartTime();
						long preStartTime;
						if (startStr.length() <= 17) {
							preStartTime = DateUtils.getFormatTime(startStr, "yyyy-MM-dd HH:mm");
						} else {
							preStartTime = DateUtils.getFormatTime(startStr,
									"yyyy-MM-dd HH:mm:ss");
						}
						long curTime = DateUtils.getFormatTime(DateUtils.getCurrentTime(),
								"yyyy-MM-dd HH:mm:ss");
						minutesToArrival = (arrialTime - curTime);
						if (arrialTime < preStartTime) {
							showTimeErrorDialog(typeBeforeStart);
						} else if (arrialTime > endTime) {
							showTimeErrorDialog(typeAfterEnd);
						} else if (arrialTime < curTime) {
							// 不能预约时间
							showTimeErrorDialog(typeBeforeNow);
						} else {
							if (minutesToArrival < preOrder.getPreCountTime() * 60 * 1000) {
								confirmRoomReserve(0);
							} else {
								confirmRoomReserve(1);
							}
						}
					}
				}
			}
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

	// 1显示技师，其他显示房间
	public void resetTypeView(int type) {
		// Besides switching containers, this copies preOrder into the visible fields, so values
		// entered in one mode show up when the user returns to it.
		if (type == 1) {
			views.techViews.container.setVisibility(View.VISIBLE);
			views.roomViews.container.setVisibility(View.GONE);
			if (preOrder.getPretechInfo().getTechNo() != null)
				views.techViews.techNoInput.setText(preOrder.getPretechInfo().getTechNo());
			if (preOrder.getArrialTime() != null)
				views.techViews.arrivalText
						.setText(DateUtils.formatIsToday(preOrder.getArrialTime()));
			if (preOrder.getPreStartTime() != null)
				views.techViews.preStartText.setText(DateUtils.formatIsToday(preOrder
						.getPreStartTime()));
			// A zero duration is treated as unset, so the field keeps its previous text.
			if (preOrder.getPreCountTime() != 0) {
				views.techViews.preCountText
						.setText(preOrder.getPreCountTime() + "分钟");
			}

			if (preOrder.getPreEndTime() != null) {
				views.techViews.endTimeText.setText(DateUtils.formatIsToday(preOrder
						.getPreEndTime()));
			}
			if (preOrder.getContent() != null) {
				views.techViews.tipsText.setText(preOrder.getContent());
			}
		} else {
			views.techViews.container.setVisibility(View.GONE);
			views.roomViews.container.setVisibility(View.VISIBLE);
			if (preOrder.getPreroomInfo().getRoomType() != null) {
				// The loop writes every entry in turn and the last one wins;
				// RoomTypeItemClickListener always stores a single entry, so one name is shown.
				Iterator<Integer> keys = preOrder.getPreroomInfo().getRoomType().keySet()
						.iterator();
				while (keys.hasNext()) {
					Integer key = keys.next();
					views.roomViews.roomTypeText.setText(preOrder.getPreroomInfo()
							.getRoomType().get(key));
				}
			}
			if (preOrder.getPreroomInfo().getRoomNo() != null)
				views.roomViews.roomNoText.setText(preOrder.getPreroomInfo().getRoomNo());
			// Room duration and head count are shown as bare numbers, and zero counts as not
			// chosen.
			if (preOrder.getPreroomInfo().getPreTime() != 0)
				views.roomViews.preTimeText.setText(preOrder.getPreroomInfo().getPreTime() + "");
			if (preOrder.getPreroomInfo().getPreNum() != 0)
				views.roomViews.preCounterText.setText(preOrder.getPreroomInfo().getPreNum() + "");

			if (preOrder.getArrialTime() != null)
				views.roomViews.arrivalText
						.setText(DateUtils.formatIsToday(preOrder.getArrialTime()));
			if (preOrder.getPreStartTime() != null)
				views.roomViews.preStartText.setText(DateUtils.formatIsToday(preOrder
						.getPreStartTime()));
			if (preOrder.getPreCountTime() != 0) {
				views.roomViews.preCountText
						.setText(preOrder.getPreCountTime() + "分钟");
			}

			if (preOrder.getPreEndTime() != null) {
				views.roomViews.endTimeText.setText(DateUtils.formatIsToday(preOrder
						.getPreEndTime()));
			}
			if (preOrder.getContent() != null) {
				views.roomViews.tipsText.setText(preOrder.getContent());
			}

		}
	}

	/**
	 * type 0 adds the "arrives in only N minutes" line and type 1 omits it. The text uses HTML
	 * markup (&nbsp, <br/>), and the phone input follows a row of asterisks.
	 */
	private void confirmTechReserve(int type) {
		// Text is taken from the views rather than from preOrder, so the dialog shows exactly what
		// is on screen.
		String info = views.nameInput.getText().toString() + "&nbsp&nbsp&nbsp&nbsp*******"
				+ views.phoneInput.getText() + "<br/>留牌开始时间："
				+ views.techViews.preStartText.getText() + "<br/>留牌结束时间："
				+ views.techViews.endTimeText.getText();
		if (type == 0) {
			// The absolute value, divided as an integer, gives whole minutes; for example,
			// 1,259,999 ms shows as 20.
			String extra = "<br/>客户抵达时间距离当前仅差" + Math.abs(minutesToArrival) / 60000
					+ "分钟，是否确定开始留牌？";
			MessageDialog.Builder builder = new MessageDialog.Builder(this)
					.setTitle("请确认留牌信息是否正确").is_bule_backgroud()
					.is_confirmation_message().setMessage(info).setElseMessage(extra)
					.setNegativeButton("继续编辑", new AddAppointmentDismissListener(this))
					.setPositiveButton("确定留牌", new TechAppointmentClickListener(this));
			Dialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else {
			MessageDialog.Builder builder = new MessageDialog.Builder(this)
					.setTitle("请确认留牌信息是否正确").is_bule_backgroud()
					.is_confirmation_message().setMessage(info).setElseMessage("")
					.setNegativeButton("继续编辑", new AddAppointmentTechSaveDismissListener(this))
					.setPositiveButton("确定保存",
							new AddAppointmentTechConfirmListener(this));
			Dialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}

	}

	/**
	 * A new popup and adapter are built on every call from the current roomTypes, so the list
	 * always matches the latest server reply.
	 */
	private void showRoomTypePopup() {
		popupContent = LayoutInflater.from(this).inflate(R.layout.pop, null);
		GridView gv = (GridView) popupContent.findViewById(R.id.gv);
		roomTypeNames = new ArrayList<String>();
		for (int i = 0; i < roomTypes.size(); i++) {
			roomTypeNames.add(roomTypes.get(i).getRoom_type_name());
		}
		roomTypeAdapter = new StringSelectAdapter(this, roomTypeNames, "");
		gv.setAdapter(roomTypeAdapter);
		gv.setOnItemClickListener(new RoomTypeItemClickListener());
		gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gv.setHorizontalSpacing(DensityUtils.dp2px(this, 10));
		roomTypePopup = new PopupWindow(popupContent, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		roomTypePopup.setFocusable(true);
		// A background drawable is set so that outside touches and the back key can dismiss the
		// popup on older platform versions.
		roomTypePopup.setBackgroundDrawable(new BitmapDrawable());
		roomTypePopup.setOutsideTouchable(true);
		roomTypePopup.setTouchable(true);
		roomTypePopup.setAnimationStyle(R.style.mypopwindow_anim_style);
		roomTypePopup.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);

		// The window is dimmed while the popup is open; PopupDismissListener restores it on
		// dismiss.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		gv.setOnKeyListener(new BackKeyListener(this));
		roomTypePopup.setOnDismissListener(new PopupDismissListener());
	}

	/**
	 * Fields are checked in a fixed order, and the first one missing shows its toast and returns
	 * false; room fields are checked only when the room box is checked.
	 */
	private boolean checkInput() {
		if (StringUtils.isEmpty(preOrder.getTelephone())) {
			ToastMessages.showCustomMessage("请输入手机号后4位");
			return false;
		}

		// Besides the stored telephone value, the visible input must hold at least 4 characters.
		if (views.phoneInput.getText().length() < 4) {
			ToastMessages.showCustomMessage("请输入手机号后4位");
			return false;
		}

		if (StringUtils.isEmpty(preOrder.getUsername())) {
			ToastMessages.showCustomMessage("请输入客户姓名");
			return false;
		}

		if (views.preTechCheck.isChecked()) {
			if (StringUtils.isEmpty(preOrder.getPretechInfo().getTechNo())) {
				ToastMessages.showCustomMessage("技请输入技师工号");
				return false;
			}
		}
		if (views.preRoomCheck.isChecked()) {
			if (preOrder.getPreroomInfo().getRoomType() == null
					|| preOrder.getPreroomInfo().getRoomType().isEmpty()) {
				ToastMessages.showCustomMessage("请选择房间类型");
				return false;
			}
			if (StringUtils.isEmpty(preOrder.getPreroomInfo().getRoomNo())) {
				ToastMessages.showCustomMessage("请选择房间号");
				return false;
			}
			// A zero or negative duration or head count means not yet chosen.
			if (preOrder.getPreroomInfo().getPreTime() <= 0) {
				ToastMessages.showCustomMessage("请选择预约时长");
				return false;
			}
			if (preOrder.getPreroomInfo().getPreNum() <= 0) {
				ToastMessages.showCustomMessage("请选择预约人数");
				return false;
			}
		}
		return true;
	}

	class PopupDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}

	/**
	 * Inner class that reads the activity's roomTypes and views directly; position indexes
	 * roomTypes because the adapter was built from it in the same order.
	 */
	public class RoomTypeItemClickListener implements AdapterView.OnItemClickListener {
		final AddAppointmentNewActivity activity = AddAppointmentNewActivity.this;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
			roomTypeAdapter.setSeclection(position);
			roomTypeAdapter.notifyDataSetChanged();
			// A fresh single-entry map replaces any earlier choice, mapping the type id to its
			// name; submitReserve later sends the id.
			HashMap<Integer, String> roomInfo = new HashMap<Integer, String>();
			roomInfo.put(roomTypes.get(position).getRoom_type_id(),
					roomTypes.get(position).getRoom_type_name());
			preOrder.getPreroomInfo().setRoomType(roomInfo);
			views.roomViews.roomTypeText.setText(roomTypes.get(position).getRoom_type_name());
			views.roomViews.roomTypeText.setTextColor(Color.parseColor("#262626"));
			// The dismiss task is posted 200 ms later on mainHandler instead of running at once.
			mainHandler.postDelayed(new DismissDialogTask(this), 200L);
		}

	}

	private void showCancelDialog(String giveupEdit) {
		MessageDialog.Builder builder = new MessageDialog.Builder(this);
		builder.setMessage(giveupEdit);
		builder.hideTitle();
		builder.setPositiveButton("确定取消", new AddAppointmentCloseListener(this));
		builder.setNegativeButton("继续编辑", new AddAppointmentDialogClickListener(this));
		builder.is_bule_backgroud();
		builder.setGravity(Gravity.NO_GRAVITY);
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Offers fixed choices of 1 to 6 people, each a label with its numeric value, and passes in
	 * the current head count; PreNumSubmitListener receives the choice.
	 */
	final void showPersonCountDialog() {
		PreNumSubmitListener selectListener = new PreNumSubmitListener(this);
		ArrayList<Object> counts = new ArrayList<Object>();
		counts.add(new feeobj("1人", 1));
		counts.add(new feeobj("2人", 2));
		counts.add(new feeobj("3人", 3));
		counts.add(new feeobj("4人", 4));
		counts.add(new feeobj("5人", 5));
		counts.add(new feeobj("6人", 6));
		AlertDialog dialog = new InputDialog(this, 2, preOrder
				.getPreroomInfo().getPreNum(), counts, -1, 2, 1, "手动输入人数", "请选择或手动输入人数",
				"", false, true, selectListener);
		Window dialogWindow = dialog.getWindow();
		// With bottom gravity, lp.y lifts the dialog 20 pixels up from the bottom edge.
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.y = 20;
		dialogWindow.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Field initializer bound to the main looper, so posted tasks run on the UI thread; it is
	 * ready before the constructor body runs.
	 */
	Handler mainHandler = new Handler(AppLoader.getInstance().getMainLooper());

	/**
	 * The request sends no parameters; without a network the loading view shows its error state
	 * and no request is made.
	 */
	final void loadRoomTypes() {
		if (NetworkUtils.isNetworkerConnect()) {
			loadingView.showLoading();
			String url = "https://shop.example/api/room_alltype_list.aspx";
			HashMap<String, Object> params = new HashMap<String, Object>();
			// The type is set before the request so the reply is handled by the room-type branch
			// of ResultHandler.
			resultHandler.setCurrentType(2);
			HttpClientConnector.HttpClientRequestCommon(url, params, resultHandler,
					HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
					HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
		} else {
			loadingView.showError();
		}
	}

	/**
	 * Builds the same kind of confirmation as confirmTechReserve, adding room number, room type
	 * and head count; type 0 adds the minutes-to-arrival warning line.
	 */
	private void confirmRoomReserve(int type) {
		String info = views.nameInput.getText().toString() + "&nbsp&nbsp&nbsp&nbsp*******"
				+ views.phoneInput.getText() + "<br>" + views.roomViews.roomNoText.getText() + "("
				+ views.roomViews.roomTypeText.getText() + ")&nbsp&nbsp&nbsp&nbsp"
				+ "  " + views.roomViews.preCounterText.getText() + "<br/>"
				+ "留房开始时间：" + views.roomViews.preStartText.getText() + "<br/>"
				+ "留房结束时间：" + views.roomViews.endTimeText.getText();
		if (type == 0) {
			String extra = "<br/>客户抵达时间距离当前仅差" + Math.abs(minutesToArrival) / 60000
					+ "分钟，是否确定开始留房？";
			MessageDialog.Builder builder = new MessageDialog.Builder(this)
					.setTitle("请确认留房信息是否正确").is_bule_backgroud()
					.is_confirmation_message().setMessage(info).setElseMessage(extra)
					.setNegativeButton("继续编辑", new AddAppointmentRoomArrivalDismissListener(this))
					.setPositiveButton("确定留房", new AddAppointmentConfirmListener(this));
			Dialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else {
			MessageDialog.Builder builder = new MessageDialog.Builder(this)
					.setTitle("请确认留房信息是否正确").is_bule_backgroud()
					.is_confirmation_message().setMessage(info)
					.setNegativeButton("继续编辑", new AddAppointmentNewDismissListener(this))
					.setPositiveButton("确定保存", new AppointmentRoomDialogListener(this));
			Dialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}

	}

	/**
	 * Sends the whole preOrder as one POST, with type passed through as reserve_type; the save
	 * button stays disabled until ResultHandler gets any reply.
	 */
	void submitReserve(int type) {
		if (NetworkUtils.checkNetworkWithToast()) {
			loadingView.showLoading();
			getRightTextView().setClickable(false);
			String url = "https://shop.example/api1.9.3/pre/add_reserve_order.aspx";
			HashMap<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("reserve_type", type);
			// Only the first key of the room-type map is sent, and an empty string stands for no
			// room type, as in technician reservations.
			if (preOrder.getPreroomInfo().getRoomType() != null
					&& preOrder.getPreroomInfo().getRoomType().keySet() != null
					&& preOrder.getPreroomInfo().getRoomType().keySet().iterator().hasNext()) {
				paramsMap.put("room_type_id",
						preOrder.getPreroomInfo().getRoomType().keySet().iterator().next());
			} else {
				paramsMap.put("room_type_id", "");
			}
			paramsMap.put("telephone", preOrder.getTelephone());
			paramsMap.put("name", preOrder.getUsername());
			// Null remark, room number and technician number are sent as empty strings, so every
			// key is always present.
			paramsMap.put("remark", preOrder.getContent() == null ? "" : preOrder.getContent());
			paramsMap.put("room_no", preOrder.getPreroomInfo().getRoomNo() == null ? "" : preOrder
					.getPreroomInfo().getRoomNo());
			paramsMap.put("add_hour", preOrder.getPreroomInfo().getPreTime());
			paramsMap.put("technician_no",
					(preOrder.getPretechInfo().getTechNo() != null ? preOrder.getPretechInfo()
							.getTechNo() : ""));
			paramsMap.put("begin_time", preOrder.getPreStartTime());
			paramsMap.put("keep_minute", preOrder.getPreCountTime());
			paramsMap.put("people_number", preOrder.getPreroomInfo().getPreNum());
			paramsMap.put("arrive_time", preOrder.getArrialTime());

			// The type is set before the request so the reply reaches the save branch of
			// ResultHandler.
			resultHandler.setCurrentType(1);
			HttpClientConnector.HttpClientRequestCommon(url, paramsMap, resultHandler,
					HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
					HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
		}
	}

	private void showTimeErrorDialog(int type) {
		// The default text equals the before-now message, so any type that matches no branch shows
		// that text.
		String msg = "客户预抵时间不能早于当前时间,请返回修改";
		if (type == typeBeforeStart) {
			msg = "您选择的客户预抵时间早于留牌开始时间，请返回修改";
		} else if (type == typeAfterEnd) {
			msg = "您选择的客户预抵时间已超过留牌结束时间,请返回修改";
		} else if (type == typeBeforeNow) {
			msg = "客户预抵时间不能早于当前时间,请返回修改";
		}
		MessageDialog.Builder builder = new MessageDialog.Builder(this);
		builder.setMessage(msg);
		builder.hideTitle();
		builder.setGravity(Gravity.CENTER_HORIZONTAL);
		builder.setColorString("#37BFC8");
		builder.setPositiveButton("返回修改", new AddAppointmentNewDismissDialogListener(this));
		Dialog dialog = builder.create();
		// Touching outside cannot close it; only the return button does.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

}
