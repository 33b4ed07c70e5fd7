/*
 * Lets staff edit a room reservation. It reads an AppointInfoBean from the launching intent,
 * copies its fields into preChangeInfo and shows them. Each row then opens a picker, dialog, room
 * selector or room-type popup that writes back into preChangeInfo and the matching label. Pressing
 * save checks the arrival time against the stay window and the current time, then shows an error
 * dialog or a confirmation dialog. Network calls go through HttpClientConnector with
 * reservationHandler, whose current type is set before each request and whose handleMessage
 * branches on msg.what. onCreate must run initData, initView, showAppointInfo and setListeners in
 * that order.
 */
package com.valdatro.magician.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.StringSelectAdapter;
import com.valdatro.magician.bean.AppointInfoBean;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.FunRoomTypeBean;
import com.valdatro.magician.bean.ProjectBean;
import com.valdatro.magician.constants.AppointmentType;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.PreChangeInfo;
import com.valdatro.magician.info.feeobj;
import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.PhoneMasker;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.InputDialog;
import com.valdatro.magician.widget.MessageDialog;
import com.valdatro.magician.widget.TimePickerPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChangeRoomAppointmentActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView nameTv, phoneTv, statusTv;
	private LinearLayout roomTypeContent, roomNoContent, durationContent,
			numContent, arrivalContent, startTimeContent,
			stayDurationContent, endTimeContent, setUpTimeContent;

	/**
	 * Records which time picker is open: 0 arrival, 1 stay start, 2 appointment duration, 3 stay
	 * duration. It is set in onClick right before each popup shows, because all four pickers share
	 * dateSelectedCallback.
	 */
	int pickerType;
	/**
	 * Each picker is built on first use and then reused, so the initial value given to its
	 * constructor is the one current at that first opening.
	 */
	private TimePickerPopup arrivePopup, beginPopup, durationPopup,
			stayDurationPopup;

	/**
	 * 左上角取消字符
	 */
	private TextView leftTitleTv;
	/**
	 * 右上角保存字符
	 */
	private TextView rightTitleTv;

	private TextView roomTypeTv, roomNoTv,
			setUpTimeTv,startTimeLabel,stayDurationLabel;
	TextView durationTv, endTimeTv, numTv, arrivalTv, startTimeTv,
			stayDurationTv;
	private EditText remarkEdit;
	/**
	 * Created in setListeners; the pickers are only built from click handlers registered there, so
	 * it already exists when they receive it.
	 */
	private TimeSelectCallback dateSelectedCallback;
	private ProjectBean selectedProject;

	/**
	 * Shown while a request runs; every handler branch dismisses it when it is showing.
	 */
	private CustomLoadingView loadingView;
	private AppointInfoBean appointInfo;
	/**
	 * Working copy of the reservation that the editors update and saveChanges sends; appointInfo
	 * itself is not modified by this class.
	 */
	PreChangeInfo preChangeInfo = new PreChangeInfo();
	/**
	 * Milliseconds from now to the arrival time, computed on save and read by showConfirmDialog
	 * for the minutes-left text.
	 */
	private long timeDiff;
	PopupWindow roomTypePopup;
	private View popupView;
	private StringSelectAdapter roomTypeAdapter;
	ReservationHandler reservationHandler = new ReservationHandler(this);
	/**
	 * Intent extra key under which the launching screen must put the AppointInfoBean.
	 */
	public String appointInfoExtraKey = "SERIALIZABLE_ETRA";
	/**
	 * Posts to the application's main looper; used to delay closing the room-type popup.
	 */
	Handler mainHandler = new Handler(AppLoader.getInstance().getMainLooper());
	/**
	 * Undoes the window dimming applied in showRoomTypePopup when the room-type popup closes,
	 * whether by item click or outside touch.
	 */
	class DismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}

	}

	/**
	 * Passed to setCurrentType before the room-type request and matched against msg.what in the
	 * handler; it must stay distinct from 0, 2 and 3, which the handler uses for other replies.
	 */
	private int roomTypeRequestCode = 1;
	/**
	 * Filled only from a non-empty room-type response; its order matches roomTypeNames, so one
	 * grid position indexes both.
	 */
	private ArrayList<FunRoomTypeBean> roomTypes = new ArrayList<FunRoomTypeBean>();

	public class RoomTypeItemClickListener implements AdapterView.OnItemClickListener {
		final ChangeRoomAppointmentActivity activity = ChangeRoomAppointmentActivity.this;
		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int position,
				long id) {
			// The position indexes roomTypes directly because showRoomTypePopup builds the
			// adapter's names in the same order. Both id and name go into preChangeInfo so the
			// saved request and the label agree.
			roomTypeAdapter.setSeclection(position);
			roomTypeTv.setText(roomTypes.get(position).getRoom_type_name());
			preChangeInfo.setRoom_type_id(roomTypes.get(position)
					.getRoom_type_id());
			preChangeInfo.setRoom_type_name(roomTypes.get(position)
					.getRoom_type_name());
			roomTypeAdapter.notifyDataSetChanged();
			// Closing waits 500 ms so the newly highlighted choice is visible before the popup
			// goes away; the dismiss then also restores the window alpha.
			mainHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					roomTypePopup.dismiss();
				}
			}, 500);

		}
	}

	/**
	 * Requires the intent to carry an AppointInfoBean under appointInfoExtraKey, since every
	 * getter below runs on it unchecked. The reservation's duration is stored as add_hour.
	 */
	private void initData() {
		appointInfo = (AppointInfoBean) this.getIntent().getSerializableExtra(
				appointInfoExtraKey);
		preChangeInfo.setOrder_id(appointInfo.getOrder_id());
		preChangeInfo.setRoom_type_id(appointInfo.getRoom_type_id());
		preChangeInfo.setRemark(appointInfo.getRemark());
		preChangeInfo.setRoom_no(appointInfo.getRoom_no());
		preChangeInfo.setArrive_time(appointInfo.getArrivals_time());
		preChangeInfo.setAdd_hour(appointInfo.getDuration());
		preChangeInfo.setKeep_minute(appointInfo.getKeep_minute());
		preChangeInfo.setBegin_time(appointInfo.getBegin_time());
		preChangeInfo.setPeople_number(appointInfo.getPeople_num());
		preChangeInfo.setReserve_type(AppointmentType.TECH.getValue());
		preChangeInfo.setTechnician_no(appointInfo.getTechnician_no());
		preChangeInfo.setRoom_type_name(appointInfo.getRoom_type_name());
	}

	/**
	 * Views must be bound here before showAppointInfo and setListeners use them. The back arrow is
	 * hidden and the left and right title texts act as cancel and save.
	 */
	private void initView() {
		getTitleTextView().setText("修改预约");

		leftTitleTv = getTv_my_left();
		rightTitleTv = getRightTextView();

		leftTitleTv.setVisibility(View.VISIBLE);
		rightTitleTv.setVisibility(View.VISIBLE);


		leftTitleTv.setText("取消");
		rightTitleTv.setText("保存");
		leftTitleTv.setTextSize(18);
		rightTitleTv.setTextSize(18);
		getLeftImageVew().setVisibility(View.GONE);

		loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
		nameTv = (TextView) findViewById(R.id.appointment_detail_name);
		phoneTv = (TextView) findViewById(R.id.appointment_detail_phone);
		statusTv = (TextView) findViewById(R.id.appointment_detail_statu);

		roomTypeContent = (LinearLayout) findViewById(R.id.room_type_content);
		roomNoContent = (LinearLayout) findViewById(R.id.room_no_content);
		durationContent = (LinearLayout) findViewById(R.id.appoint_duration_content);
		numContent = (LinearLayout) findViewById(R.id.appoint_num_content);
		arrivalContent = (LinearLayout) findViewById(R.id.client_arrival_content);
		startTimeContent = (LinearLayout) findViewById(R.id.start_time_content);
		stayDurationContent = (LinearLayout) findViewById(R.id.stay_room_duration_content);
		endTimeContent = (LinearLayout) findViewById(R.id.end_time_content);
		setUpTimeContent = (LinearLayout) findViewById(R.id.set_up_time_content);

		roomTypeTv = (TextView) findViewById(R.id.room_type_tv);
		roomNoTv = (TextView) findViewById(R.id.room_no_tv);
		durationTv = (TextView) findViewById(R.id.appoint_duration_tv);
		numTv = (TextView) findViewById(R.id.appoint_num_tv);
		arrivalTv = (TextView) findViewById(R.id.client_arrival_tv);
		startTimeLabel = (TextView) findViewById(R.id.start_time_label);
		startTimeTv = (TextView) findViewById(R.id.start_time_tv);
		stayDurationLabel = (TextView) findViewById(R.id.stay_room_duration_label);
		stayDurationTv = (TextView) findViewById(R.id.stay_duration_room_tv);
		setUpTimeTv = (TextView) findViewById(R.id.set_up_time_tv);
		remarkEdit = (EditText) findViewById(R.id.input_ed);
		endTimeTv = (TextView) findViewById(R.id.end_time_tv);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_room_change_appointment);
		initData();
		initView();
		showAppointInfo();
		setListeners();
	}

	private void showConfirmDialog(int type) {
		// Lines are joined with <br/> tags and &nbsp entities rather than newlines or spaces.
		String msg = roomNoTv.getText() + "(" + roomTypeTv.getText()
				+ ")&nbsp&nbsp&nbsp&nbsp  " + numTv.getText()
				+ "<br/>预约时长：" + durationTv.getText() + "<br/>客户预抵时间："
				+ arrivalTv.getText() + "<br/>留房开始时间："
				+ startTimeTv.getText() + "<br/>留房结束时间："
				+ endTimeTv.getText() + "<br/>留房时长："
				+ stayDurationTv.getText();
		if (type == 0) {
			// The minutes shown use integer division of the absolute gap: 1,250,000 ms gives
			// 1,250,000 / 60000 = 20 minutes.
			String ElseMsg = "<br/>客户抵达时间距离当前仅差"
					+ Math.abs(timeDiff) / 60000 + "分钟，是否确定开始留房？";
			MessageDialog messageDialog = new MessageDialog.Builder(
					ChangeRoomAppointmentActivity.this).setTitle("请确认修改信息是否正确")
					.is_bule_backgroud().is_confirmation_message()
					.setMessage(msg).setElseMessage(ElseMsg)
					.setNegativeButton("继续编辑", new ChangeRoomDismissListener(this))
					.setPositiveButton("确定留房", new ChangeRoomConfirmListener(this)).create();
			messageDialog.setCanceledOnTouchOutside(false);
			messageDialog.show();
		} else {
			confirmText = "确定保存";
			MessageDialog messageDialog = new MessageDialog.Builder(
					ChangeRoomAppointmentActivity.this).setTitle("请确认修改信息是否正确")
					.is_bule_backgroud().setElseMessage("")
					.is_confirmation_message().setMessage(msg)
					.setNegativeButton("继续编辑", new ChangeRoomSaveDismissListener(this))
					.setPositiveButton("确定保存", new ChangeRoomSaveConfirmListener(this)).create();
			messageDialog.setCanceledOnTouchOutside(false);
			messageDialog.show();
		}

	}

	String confirmText;

	/**
	 * type 0 means arrival before stay start and 1 means arrival after stay end; any other value,
	 * as used for 2, keeps the default arrival-before-now message.
	 */
	private void showTimeErrorDialog(int type) {
		String errorMsg = "客户预抵时间不能早于当前时间,请返回修改";
		if (type == 0) {
			errorMsg = "您修改后的客户预抵时间早于留房开始时间，请返回修改";
		} else if (type == 1) {
			errorMsg = "您修改后的客户预抵时间已超过留房结束时间,请返回修改";
		}

		MessageDialog.Builder mDialog = new MessageDialog.Builder(ChangeRoomAppointmentActivity.this);
		mDialog.setMessage(errorMsg);
		mDialog.hideTitle();
		mDialog.setGravity(Gravity.CENTER_HORIZONTAL);
		mDialog.setColorString("#37BFC8");
		mDialog.setPositiveButton("返回修改",
				new ChangeRoomAppointmentDismissDialogListener(this));
		MessageDialog errorDialog = mDialog.create();
		errorDialog.setCanceledOnTouchOutside(false);
		errorDialog.show();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_title:
			finish();
			break;
		case R.id.room_no_content:
			loadingView.setTransparentMode(2);
			// A room number is chosen within a room type, so a zero room_type_id blocks opening
			// SelectRoomActivity. Request code 345 and the room_no extra come back through
			// onActivityResult.
			if (preChangeInfo.getRoom_type_id() == 0) {
				ToastMessages.showCustomMessage("请先选择房间类型!");
			} else {
				Intent intent = new Intent(ChangeRoomAppointmentActivity.this,
						SelectRoomActivity.class);
				intent.putExtra("entry_type_id", 0);
				intent.putExtra("room_type_id", preChangeInfo.getRoom_type_id());
				startActivityForResult(intent, 345);
			}

			break;
		case R.id.appoint_duration_content:
			// Hides the keyboard, which the remark field may have opened, so it does not cover the
			// bottom-anchored picker.
			InputMethodManager inputManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
					if (inputManager != null)
						inputManager.hideSoftInputFromWindow(getWindow()
							.getDecorView().getWindowToken(), 0);
			pickerType = 2;
			if (durationPopup == null) {
				// Mode 1 picker for the appointment duration, built once and reused.
				durationPopup = new TimePickerPopup(this,
						dateSelectedCallback, 1);
			}
			durationPopup.showAtLocation((View) findViewById(R.id.main),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.stay_room_duration_content:
			//在弹出popupWindow前，隐藏输入法
			try{
				InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
				if (manager.isActive() && getCurrentFocus() != null) {
					if (getCurrentFocus().getWindowToken() != null) {
						manager.hideSoftInputFromWindow(
								getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
			}catch (Exception e){

			}
			pickerType = 3;
			if (stayDurationPopup == null) {
				// Mode 2 picker, also given the user's pre-order time setting.
				stayDurationPopup = new TimePickerPopup(this,
						dateSelectedCallback, 2,
						MagicianUserInfo.getInstance(AppLoader.getInstance()).getPreOrderTime());
			}
			stayDurationPopup.showAtLocation((View) findViewById(R.id.main),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

			break;
		case R.id.start_time_content:
			try{
				InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
				if (manager.isActive() && getCurrentFocus() != null) {
					if (getCurrentFocus().getWindowToken() != null) {
						manager.hideSoftInputFromWindow(
								getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
			}catch (Exception e){}

			pickerType = 1;
			if (beginPopup == null) {
				// Seeded with the begin time current at first opening; later openings reuse this
				// popup.
				beginPopup = new TimePickerPopup(this, dateSelectedCallback,preChangeInfo.getBegin_time());
			}
			beginPopup.showAtLocation(
					(View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.client_arrival_content:
			try{
				InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
				if (manager.isActive() && getCurrentFocus() != null) {
					if (getCurrentFocus().getWindowToken() != null) {
						manager.hideSoftInputFromWindow(
								getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
			}catch (Exception e){
				
			}
			pickerType = 0;

			if (arrivePopup == null) {
				arrivePopup = new TimePickerPopup(this, dateSelectedCallback,preChangeInfo.getArrive_time());
			}
			arrivePopup.showAtLocation((View) findViewById(R.id.main),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.room_type_content:
			loadingView.setTransparentMode(2);


			// The popup appears only after the room-type list arrives, in ReservationHandler.
			requestRoomTypes();
			break;
		case R.id.appoint_num_content:
			// type is fixed at 2, so the branch below always runs. The choices are 1 to 6 people,
			// the current count is passed in, and manual entry is also offered.
			int type = 2;
			NumberSelectListener listener = new NumberSelectListener(this);
			if (type == 2) {
				ArrayList<Object> roomModeList = new ArrayList<Object>();
				roomModeList.add(new feeobj("1人", 1));
				roomModeList.add(new feeobj("2人", 2));
				roomModeList.add(new feeobj("3人", 3));
				roomModeList.add(new feeobj("4人", 4));
				roomModeList.add(new feeobj("5人", 5));
				roomModeList.add(new feeobj("6人", 6));
				InputDialog dialog = new InputDialog(this, type,preChangeInfo.getPeople_number(), roomModeList,
						-1, 2, 1, "手动输入人数", "请选择或手动输入人数", "", false, true, listener);
				// Anchors the dialog to the bottom of the window with a 20 px vertical offset.
				Window dialogWindow = dialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setGravity(Gravity.BOTTOM);
				lp.y = 20;
				dialogWindow.setAttributes(lp);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			}
			break;
		case R.id.tv_my_right:
			loadingView.setTransparentMode(2);
			// Stay end is begin plus keep_minute in milliseconds: 30 minutes gives 30*60*1000 =
			// 1,800,000 ms. The begin time is parsed with seconds only when longer than 17
			// characters, which a yyyy-MM-dd HH:mm:ss value (19) is and a yyyy-MM-dd HH:mm value
			// (16) is not.
			long keep_time = preChangeInfo.getKeep_minute()*60*1000;
			long stayendl = DateUtils.getFormatTime(DateUtils.computeAddtime2(preChangeInfo.getBegin_time(), keep_time), "yyyy/MM/dd HH:mm");
			long arrivl = DateUtils.getFormatTime(preChangeInfo.getArrive_time(), "yyyy-MM-dd HH:mm");
			String beginTime = preChangeInfo.getBegin_time();
			long beginl ;
			if (beginTime.length()>17) {
				beginl = DateUtils.getFormatTime(beginTime, "yyyy-MM-dd HH:mm:ss");
			}else {
				beginl = DateUtils.getFormatTime(beginTime, "yyyy-MM-dd HH:mm");
			}
			long currentl = DateUtils.getFormatTime(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
			timeDiff = arrivl - currentl;
			
			// Checks run in order and the first match wins: before stay start, after stay end,
			// before now, then within keep_minute of now. Example with keep 30 min and arrival 20
			// min ahead: timeDiff 1,200,000 < 1,800,000, so the start-stay confirmation shows.
			// With arrival 45 min ahead, the plain save confirmation shows instead.
			if (arrivl < beginl) {
				showTimeErrorDialog(0);
			}else if(arrivl > stayendl){
				showTimeErrorDialog(1);
			}else if(arrivl < currentl){
				showTimeErrorDialog(2);
			}else if(timeDiff < preChangeInfo.getKeep_minute()*60*1000){
				showConfirmDialog(0);
			}else {
				showConfirmDialog(1);
			}
			break;
		default:
			break;
		}
	}


	/**
	 * Posts with no parameters. setCurrentType(1) runs before the request so the reply reaches the
	 * room-type branch; without a network only the error view shows.
	 */
	private void requestRoomTypes() {
		if (NetworkUtils.isNetworkerConnect()) {
			loadingView.showLoading();
			HashMap<String, Object> params = new HashMap<String, Object>();
			reservationHandler.setCurrentType(roomTypeRequestCode);
			HttpClientConnector
					.HttpClientRequestCommon(
							"https://shop.example/api/room_alltype_list.aspx",
							params,
							reservationHandler,
							HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
							HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
		} else {
			loadingView.showError();
		}
	}

	/**
	 * Builds a fresh popup on each successful response, copying names in roomTypes order so grid
	 * positions map back to it. The window is dimmed to alpha 0.5 while the popup is open, and
	 * DismissListener restores it.
	 */
	private void showRoomTypePopup() {
		popupView = LayoutInflater.from(this).inflate(R.layout.pop, null);
		GridView gv = (GridView) popupView.findViewById(R.id.gv);
		roomTypeNames = new ArrayList<String>();
		for (int i = 0; i < roomTypes.size(); i++) {
			roomTypeNames.add(roomTypes.get(i).getRoom_type_name());
		}
		roomTypeAdapter = new StringSelectAdapter(this,roomTypeNames,"");
		gv.setAdapter(roomTypeAdapter);
		gv.setOnItemClickListener(new RoomTypeItemClickListener());
		gv.setSelector(new ColorDrawable(0));
		gv.setHorizontalSpacing(DensityUtils.dp2px(this, 10));
		roomTypePopup = new PopupWindow(popupView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		roomTypePopup.setFocusable(true);
		// A background drawable is set together with outside-touchable so that touches outside the
		// popup close it.
		roomTypePopup.setBackgroundDrawable(new BitmapDrawable());
		roomTypePopup.setOutsideTouchable(true);
		roomTypePopup.setTouchable(true);
		roomTypePopup.setAnimationStyle(R.style.mypopwindow_anim_style);
		roomTypePopup.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM,
				0, 0);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		gv.setOnKeyListener(new PopupBackKeyListener(this));
		roomTypePopup.setOnDismissListener(new DismissListener());

	}

	private List<String> roomTypeNames;

	/**
	 * Fills the views from the loaded reservation, not from preChangeInfo. The end time is begin
	 * plus keep_minute: begin at 14:00 with 90 minutes gives 14:00 + 5,400,000 ms = 15:30.
	 */
	private void showAppointInfo() {
		if (appointInfo != null) {
			phoneTv.setText(PhoneMasker.four2elevenNotLineFeed(appointInfo.getCustomer_telephone()));
			nameTv.setText(appointInfo.getCustomer_name());

			roomTypeTv.setText(appointInfo.getRoom_type_name());
			roomNoTv.setText(appointInfo.getRoom_no());
			durationTv.setText(appointInfo.getDuration() + "分钟");
			numTv.setText(appointInfo.getPeople_num() + "人");
			arrivalTv.setText(DateUtils.formatIsToday(appointInfo.getArrivals_time()));
			startTimeTv.setText(DateUtils.formatIsToday(appointInfo.getBegin_time()));
			stayDurationTv.setText(appointInfo.getKeep_minute() + "分钟");
			setUpTimeTv.setText(DateUtils.formatIsToday(appointInfo.getAdd_time()));
			long keep_time = appointInfo.getKeep_minute() * 60 * 1000;
			endTimeTv.setText(DateUtils.formatIsToday(DateUtils.computeAddtime(
					appointInfo.getBegin_time(), keep_time)));
			remarkEdit.setText(appointInfo.getRemark());
		}

	}

	/**
	 * Must run after initView, since every view it touches is bound there. The remark watcher and
	 * the picker callback exist before any row can be clicked.
	 */
	private void setListeners() {
		remarkEdit.addTextChangedListener(new RemarkWatcher(this));
		dateSelectedCallback = new PickerTimeCallback(this);

		leftTitleTv.setOnClickListener(this);
		rightTitleTv.setOnClickListener(this);
		roomTypeContent.setOnClickListener(this);
		roomNoContent.setOnClickListener(this);
		durationContent.setOnClickListener(this);
		numContent.setOnClickListener(this);
		arrivalContent.setOnClickListener(this);
		startTimeContent.setOnClickListener(this);
		stayDurationContent.setOnClickListener(this);
		roomTypeContent.setOnClickListener(this);
	}

	/**
	 * Two independent checks run here. Request 345 with a chosen_project_bean extra updates
	 * selectedProject and the room-type label. Result code 102 carries the chosen room_no into
	 * both the label and preChangeInfo. Any exception is logged and swallowed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (requestCode == 345 && data != null) {
				CommodityBean projectBean = (CommodityBean) data
						.getParcelableExtra("chosen_project_bean");
				if (projectBean != null) {
					ProjectBean project = new ProjectBean();
					project.setCommodity_name(projectBean
							.getCommodity_name());
					project
							.setCommodity_id(projectBean.getCommodity_id());
					project.setPrice(projectBean.getPrice());
					selectedProject = project;
					roomTypeTv.setText(selectedProject.getCommodity_name());
				}
			}
			if (resultCode == 102 && data != null) {
				String msg = data.getStringExtra("room_no");
				roomNoTv.setText(msg);
				preChangeInfo.setRoom_no(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static and holding the activity only weakly, so a late response neither keeps a closed
	 * screen in memory nor touches one that is finishing.
	 */
	private static class ReservationHandler extends TypedHandler{
		WeakReference<ChangeRoomAppointmentActivity> activityRef;

		public ReservationHandler(ChangeRoomAppointmentActivity activity) {
			activityRef = new WeakReference<ChangeRoomAppointmentActivity>(
					activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null || activityRef.get().isFinishing()) {
				return;
			}
			ChangeRoomAppointmentActivity activity = activityRef.get();
			int requestId = msg.what;
			NetInfo response = (NetInfo) msg.obj;
			// msg.what 0 is the modify reply. A code of 0 toasts success, sets result 1 and
			// finishes; otherwise the server message is shown, or a fallback when there is no
			// response.
			if (requestId == 0) {
				//修改预约
				if(activity.loadingView.isShowing()){
					activity.loadingView.dismiss();
				}
				if (response != null && response.getCode() == 0 ) {
					ToastMessages.showCustomMessage("修改成功");
					activity.setResult(1);
					activity.finish();
				}else{
					ToastMessages.showCustomMessage(response != null ? response.getMsg() : "修改失败");
				}
				
			} else if (requestId == activity.roomTypeRequestCode) {
				//查询房间类型
				if(activity.loadingView.isShowing()){
					activity.loadingView.dismiss();
				}
				// A null, empty or unparsable body, or an empty list, leaves roomTypes unchanged
				// and shows no popup; a parse failure is only logged.
				if (response != null && response.getCode() == 0) {
					activity.loadingView.dismiss();
					String json = response.getData();
					if (!TextUtils.isEmpty(json)) {
						try {
							List<FunRoomTypeBean> roomtypes = JSON.parseArray(
									json, FunRoomTypeBean.class);
							if (roomtypes != null && roomtypes.size() > 0) {
								activity.roomTypes.clear();
								activity.roomTypes.addAll(roomtypes);
								activity.showRoomTypePopup();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} else if (requestId == activity.beginRequestCode) {
				//开始留房
				if(activity.loadingView.isShowing()){
					activity.loadingView.dismiss();
				}
				if (response != null && response.getCode() == 0 ) {
					ToastMessages.showCustomMessage("留房成功");
					activity.setResult(1);
					activity.finish();
				}else{
					ToastMessages.showCustomMessage(response != null ? response.getMsg() : "留房失败");
				}
				 
			} else if(requestId==2){
				if(activity.loadingView.isShowing()){
					activity.loadingView.dismiss();
				}
				if (response != null && response.getCode() == 0) {
					ToastMessages.showCustomMessage("留房成功");
					activity.setResult(1);
					activity.finish();
				}else {
					ToastMessages.showCustomMessage(response != null ? response.getMsg() : "留房失败");
				}
			}
		}
	}

	/**
	 * Routing code for beginStay replies, matched in ReservationHandler.
	 */
	private int beginRequestCode = 3;
	/**
	 * Starts the stay for the order as loaded, sending only order_id and the ROOM reserve type,
	 * not the edited fields.
	 */
	final void beginStay(){
		if (NetworkUtils.isNetworkerConnect()) {
			loadingView.showLoading();
			HashMap<String, Object> params = new HashMap<String, Object>();
			reservationHandler.setCurrentType(beginRequestCode);
			params.put("order_id", appointInfo.getOrder_id());
			params.put("reserve_type", AppointmentType.ROOM.getValue());
			HttpClientConnector
					.HttpClientRequestCommon(
							"https://shop.example/api1.9.3/pre/begin_reserve_order.aspx",
							params,
							reservationHandler,
							HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
							HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
		} else {
			loadingView.showError();
		}
	}

	/**
	 * Sends every edited field from preChangeInfo with routing code 0. The remark gets a trailing
	 * space, so an empty remark is sent as a single space.
	 */
	final void saveChanges(){
		if (NetworkUtils.hasNetWork()) {
			loadingView.showLoading();
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("order_id", preChangeInfo.getOrder_id());
			params.put("reserve_type", AppointmentType.ROOM.getValue());
			params.put("room_type_id", preChangeInfo.getRoom_type_id());
			params.put("room_no", preChangeInfo.getRoom_no());
			params.put("add_hour", preChangeInfo.getAdd_hour());
			params.put("technician_no", preChangeInfo.getTechnician_no());
			params.put("begin_time", preChangeInfo.getBegin_time());
			params.put("keep_minute", preChangeInfo.getKeep_minute());
			params.put("people_number", preChangeInfo.getPeople_number());
			params.put("arrive_time", preChangeInfo.getArrive_time());
			params.put("remark", preChangeInfo.getRemark()+" ");
            Log.i("zzz","changeData: "+preChangeInfo.toString());
			reservationHandler.setCurrentType(0);

			HttpClientConnector
					.HttpClientRequestCommon(
							"https://shop.example/api1.9.3/pre/modify_reserve_order.aspx",
							params,
							reservationHandler,
							HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
							HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
		} else {
			loadingView.showError();
		}
	}


	/**
	 * Restores full window opacity after showRoomTypePopup dimmed it to 0.5.
	 */
	public void backgroundAlpha(float f) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1.0f;
		getWindow().setAttributes(lp);
	}

}
