/*
 * Shows an existing reservation, lets staff edit its appointment fields, and submits the prepared
 * open-account request. onCreate reads the intent extras, binds the views and fills them from the
 * reservation bean. onClick then drives radio-style checkbox pairs, time pickers, project
 * selection and the room-type popup. Before sending, submitAppointment runs validateInput.
 * AppointmentHandler receives every network reply on the main thread, keyed by message code, and
 * either updates the shared fields (roomTypes, reserveInfo) or moves on to OpenAccountActivity
 * with a success or failure flag.
 */
package com.valdatro.magician.activities;

import android.content.Context;
import android.content.Intent;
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
import com.valdatro.magician.R;
import com.valdatro.magician.api.OpenAccountService;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.OpenAccountQO;
import com.valdatro.magician.bean.ProjectBean;
import com.valdatro.magician.bean.ReserveInfoBean;
import com.valdatro.magician.bean.RoomTypeBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.TimePickerPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ShowAppointmentDetailsActivity extends	BaseFragmentActivity implements View.OnClickListener{
	private TextView tvRight, projectNameView, arriveTimeView, effectTimeView;
	private EditText phoneEdit, nameEdit, peopleNumEdit, operatorEdit, tipsEdit, engineerNoEdit,roomNoEdit,durationEdit;
	private EditText channelEdit, typeEdit, appointmentTypeEdit;
	private CheckBox maleBox, femaleBox, engineerBox, roomsBox;
	/**
	 * appointmentType starts at 0, which equals typeEngineer, so the technician branch of
	 * validateInput applies until the rooms box is tapped or a reservation of type 1 is loaded.
	 */
	private int appointmentType, gender,shopId;
	private AppointmentHandler mHandler;
	private OpenAccountService accountBiz;
	private LinearLayout engineerLayout;
	private CheckBox confirmedBox, unconfirmedBox;
	/**
	 * These values match the type codes read from ReserveInfoBean.getType in fillReserveInfo, so a
	 * loaded reservation and a tap on a checkbox set appointmentType the same way.
	 */
	private final int typeEngineer = 0,typeRoom = 1;
	private final int genderMale = 0 ,genderFemale = 1;
	private final boolean successDefault = true, confirmedDefault = false;
	private ProjectBean project;
	TextView roomTypeView;
	RoomTypeBean selectedRoomType;
	private ReserveInfoBean reserveInfo;
	private OpenAccountQO openAccountQO;
	private Date arrivalDate;
	private Date effectDate;
	private String arrivalsTime, effectTime;
	private TimeSelectCallback timeListener;
	private int timeType;
	LinearLayout roomsLayout;
	private CustomLoadingView loadingView;
	private boolean confirmed;
	/**
	 * 房间类型定义
	 */
	private ArrayList<RoomTypeBean> roomTypes;
	private RoomTypePopup roomPopup;
	/**
	 * Index of the room type shown with a check mark in the popup list; it defaults to 0, so the
	 * first row is marked until the user picks one.
	 */
	int selectedRoomPosition;

	/**
	 * Runs before onCreate. The room-type list loaded here is read again in readIntentExtras once
	 * the intent is available.
	 */
	public ShowAppointmentDetailsActivity() {
		roomTypes = (ArrayList<RoomTypeBean>) MagicianShopInfo.getInstance(this).getRoomTypes();
		accountBiz = new OpenAccountService();
		mHandler = new AppointmentHandler(this);
		confirmed = true;
	}

	/**
	 * Copies the reservation into the views and mirrors its type and times into the fields that
	 * validateInput checks. It is called from onCreate and again from the handler when a detail
	 * reply (code 600) arrives; a null bean leaves the defaults from initView in place.
	 */
	private void fillReserveInfo() {
		if(reserveInfo != null) {
			appointmentType = reserveInfo.getType();
			tvRight.setVisibility(View.VISIBLE);
			phoneEdit.setText(reserveInfo.getCustomer_telephone());
			nameEdit.setText(reserveInfo.getCustomer_name());
			int channel = reserveInfo.getChannel();//渠道 0-APP 1-线下
			// Channel 0 shows the app label and any other value shows the offline label; the
			// ternary passes a string resource id to setText.
			channelEdit.setText(channel == 0 ? R.string.appointment_verrify_app : R.string.appointment_verrify_off_line);
			int method = reserveInfo.getMethod();
			// The booking method is read but the type field always shows the single-booking label.
			typeEdit.setText(R.string.appointment_verrify_sigle);
			// Concatenating with an empty string makes this a CharSequence; passing the int itself
			// to setText would be treated as a resource id.
			peopleNumEdit.setText(""+reserveInfo.getPeople_num());
			tipsEdit.setText(reserveInfo.getRemark());
			// Only values 0 and 1 change the confirmation boxes; any other value keeps the
			// unconfirmed default set in initView.
			switch (reserveInfo.getIs_confirm()){
				case 0 :
					confirmedBox.setChecked(false);
					unconfirmedBox.setChecked(true);
					break;
				case 1 :// 是否确认
					confirmedBox.setChecked(true);
					unconfirmedBox.setChecked(false);
					break;
			}
			// Type 0 shows the technician section and type 1 shows the room section, keeping
			// exactly one visible. Any other type leaves appointmentType at that value, so neither
			// branch of validateInput's type switch runs.
			switch (reserveInfo.getType()){
				case 0 :// 技师卡
					roomsBox.setChecked(false);
					engineerBox.setChecked(true);
					engineerLayout.setVisibility(View.VISIBLE);
					roomsLayout.setVisibility(View.GONE);

					engineerNoEdit.setText(""+reserveInfo.getTechnician_no());
					appointmentTypeEdit.setText(R.string.appointment_verrify_book_enginner);
					break;
				case 1 :// 房间
					roomsBox.setChecked(true);
					engineerBox.setChecked(false);
					engineerLayout.setVisibility(View.GONE);
					roomsLayout.setVisibility(View.VISIBLE);

					roomTypeView.setText(reserveInfo.getRoom_type_name());
					roomNoEdit.setText(reserveInfo.getRoom_no());
					durationEdit.setText(""+reserveInfo.getDuration());
					appointmentTypeEdit.setText(R.string.appointment_verrify_book_room);
					break;
			}
			// The raw time strings are kept in the fields because validateInput rejects a submit
			// when either one is empty; the views only get the formatted copy.
			arriveTimeView.setText(DateUtils.formatMomentSpec(reserveInfo.getArrivals_time(),"yyyy-MM-dd HH:mm"));
			arrivalsTime = reserveInfo.getArrivals_time();
			effectTimeView.setText(DateUtils.formatMomentSpec(reserveInfo.getEffect_time(),"yyyy-MM-dd HH:mm"));
			effectTime = reserveInfo.getEffect_time();
		}
	}

	/**
	 * Binds every view that fillReserveInfo and validateInput use and sets the defaults:
	 * unconfirmed is checked and the technician section is visible.
	 */
	private void initView() {
		channelEdit = (EditText) findViewById(R.id.et_chanal);
		typeEdit = (EditText) findViewById(R.id.et_type);
		appointmentTypeEdit = (EditText) findViewById(R.id.et_appointment_type);
		confirmedBox = (CheckBox) findViewById(R.id.check_box_has_been_confirmed);
		unconfirmedBox = (CheckBox) findViewById(R.id.check_box_unconfirmed);
		confirmedBox.setChecked(confirmedDefault);
		unconfirmedBox.setChecked(!confirmedDefault);
		loadingView = (CustomLoadingView) findViewById(R.id.view_mask);
		loadingView.setTransparentMode(2);

		phoneEdit = (EditText) findViewById(R.id.et_phone);
		nameEdit = (EditText) findViewById(R.id.et_name);
		peopleNumEdit = (EditText) findViewById(R.id.et_people_number);
		operatorEdit = (EditText) findViewById(R.id.et_operator);
		// The operator field is prefilled with the logged-in employee number.
		operatorEdit.setText(MagicianUserInfo.getInstance(this).getEmployee_no());
		tipsEdit = (EditText) findViewById(R.id.et_tips);
		maleBox = (CheckBox) findViewById(R.id.check_box_male);
		femaleBox = (CheckBox) findViewById(R.id.check_box_female);
		engineerBox = (CheckBox) findViewById(R.id.check_box_enginner);
		roomsBox = (CheckBox) findViewById(R.id.check_box_romms);
		arriveTimeView = (TextView) findViewById(R.id.tv_arrive_time);
		effectTimeView = (TextView) findViewById(R.id.tv_effective_time);

		engineerLayout = (LinearLayout) findViewById(R.id.ll_enginner);
		engineerNoEdit = (EditText) findViewById(R.id.et_engineer_no);
		projectNameView = (TextView) findViewById(R.id.tv_projects_name);

		roomsLayout = (LinearLayout) findViewById(R.id.ll_rooms);
		roomTypeView = (TextView) findViewById(R.id.tv_room_type);
		roomNoEdit = (EditText) findViewById(R.id.et_room_no);
		durationEdit = (EditText) findViewById(R.id.et_duration);

		engineerLayout.setVisibility(View.VISIBLE);
		roomsLayout.setVisibility(View.GONE);
	}

	/**
	 * Does nothing when no room types are loaded. Each call builds a new popup over the current
	 * list, so the check mark reflects selectedRoomPosition at that moment.
	 */
	private void showRoomTypePopup(){
		if(roomTypes != null && roomTypes.size() > 0){
			roomPopup = new RoomTypePopup(ShowAppointmentDetailsActivity.this, roomTypes);
			roomPopup.showAsDropDown(findViewById(R.id.boundry_room));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 345 is the request code passed to startActivityForResult in the project-name click; a
		// null intent, for example when the picker is cancelled, is ignored.
		if(requestCode ==345 && intent != null ){
			// 返回选中的项目
			try {
				CommodityBean projectBean = intent.getParcelableExtra("chosen_project_bean");
				if(projectBean != null){
					// Only name, id and price are copied from the returned commodity into a new
					// ProjectBean; the view's text is what validateInput later checks.
					ProjectBean hourlyReserveProjectInfoBean = new ProjectBean();
					hourlyReserveProjectInfoBean.setCommodity_name(projectBean.getCommodity_name());
					hourlyReserveProjectInfoBean.setCommodity_id(projectBean.getCommodity_id());
					hourlyReserveProjectInfoBean.setPrice(projectBean.getPrice());
					this.project = hourlyReserveProjectInfoBean;
					projectNameView.setText(project.getCommodity_name());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_my_right :// 预约操作
				submitAppointment();
				break;
			case R.id.check_box_has_been_confirmed :
				confirmedBox.setChecked(true);
				unconfirmedBox.setChecked(false);
				confirmed = true;
				break;
			case R.id.check_box_unconfirmed :
				confirmedBox.setChecked(false);
				unconfirmedBox.setChecked(true);
				confirmed = false;
				break;
			case R.id.check_box_male :
				femaleBox.setChecked(false);
				maleBox.setChecked(true);
				gender = genderMale;
				break;
			case R.id.check_box_female :
				maleBox.setChecked(false);
				femaleBox.setChecked(true);
				gender = genderFemale;
				break;
			case R.id.check_box_enginner :
				roomsBox.setChecked(false);
				engineerBox.setChecked(true);
				engineerLayout.setVisibility(View.VISIBLE);
				roomsLayout.setVisibility(View.GONE);
				appointmentType = typeEngineer;
				break;
			case R.id.check_box_romms :
				engineerBox.setChecked(false);
				roomsBox.setChecked(true);
				roomsLayout.setVisibility(View.VISIBLE);
				engineerLayout.setVisibility(View.GONE);
				appointmentType = typeRoom;
				break;
			case R.id.tv_arrive_time :// 预抵达时间
				// timeType records which of the two time fields was tapped before the shared
				// picker opens.
				timeType = 0;
				new TimePickerPopup(this, timeListener).showAsDropDown(findViewById(R.id.boundry));
				break;
			case R.id.tv_effective_time : // 预约有效时间
				timeType = 1;
				new TimePickerPopup(this, timeListener).showAsDropDown(findViewById(R.id.boundry));
				break;
			case R.id.tv_projects_name :
				// Project choice needs a technician number first, because that number is sent to
				// the picker as KEY_TECH_NO.
				if(TextUtils.isEmpty(engineerNoEdit.getText())){// 输入技师号后才能跳转
					ToastMessages.showCustomMessage("输入技师工号后才能选项目!");
					return;
				}
				Intent intent = new Intent(this, AppointmentSelectProjectActivity.class);
				intent.putExtra("INTENT_FROM" , 0);
				intent.putExtra("KEY_TECH_NO", engineerNoEdit.getText().toString());
				startActivityForResult(intent,345);
				break;
			case R.id.tv_room_type :
				// If room types are already loaded the popup opens at once; otherwise they are
				// requested with the popup flag so the handler opens it after the reply.
				if(roomTypes != null && roomTypes.size() > 0) {
					showRoomTypePopup();
				} else {
					requestRoomTypes(true);
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_no_project_appointment_details);
		// Order matters here. initView must run before fillReserveInfo because it looks up every
		// field that fillReserveInfo writes to. initTitleBar must also run first, because
		// fillReserveInfo calls tvRight.setVisibility.
		readIntentExtras();
		initView();
		initTitleBar();
		hook();
		fillReserveInfo();
	}

	/**
	 * Checks run in screen order and stop at the first failure, which shows a toast. For example,
	 * a duration of "abc" throws NumberFormatException, and "0" fails the greater-than-zero test;
	 * both give the same duration message.
	 */
	private boolean validateInput(){
		// 手机号校验
		// 手机号，客人姓名，预约人数，预约时间，有效时间 不能为空
		// 预约时间和有效时间先后顺序
		if(phoneEdit.getText().toString().length() != 4){
			ToastMessages.showCustomMessage("请输入手机号!");
			return false;
		}

		if(TextUtils.isEmpty(nameEdit.getText())){
			ToastMessages.showCustomMessage("请输入客户姓名!");
			return false;
		}
		// Only the fields of the chosen appointment type are required: technician number and
		// project for type 0, room type, room number and a positive duration for type 1.
		switch (appointmentType){
			case typeEngineer :
				if(TextUtils.isEmpty(engineerNoEdit.getText())){
					ToastMessages.showCustomMessage("请输入技师工号!");
					return false;
				}
				if(TextUtils.isEmpty(projectNameView.getText())){
					ToastMessages.showCustomMessage("请点击选择项目!");
					return false;
				}
				break;
			case typeRoom :
				if(TextUtils.isEmpty(roomTypeView.getText())){
					ToastMessages.showCustomMessage("请点击选择房间类型!");
					return false;
				}
				if(TextUtils.isEmpty(roomNoEdit.getText())){
					ToastMessages.showCustomMessage("请输入房间号!");
					return false;
				}
				if(TextUtils.isEmpty(durationEdit.getText())){
					ToastMessages.showCustomMessage("请输入预约时长!");
					return false;
				}
				try {
					int duration = Integer.parseInt(durationEdit.getText().toString());
					if(duration <= 0){
						ToastMessages.showCustomMessage("请输入预约时长!");
						return false;
					}
				} catch (NumberFormatException e) {
					ToastMessages.showCustomMessage("请输入预约时长!");
					return false;
				}
				break;
		}
		if(TextUtils.isEmpty(peopleNumEdit.getText())){
			ToastMessages.showCustomMessage("请输入预约人数!");
			return false;
		}

		if(TextUtils.isEmpty(peopleNumEdit.getText())){
			ToastMessages.showCustomMessage("请输入预约人数!");
			return false;
		}
		try {
			int num = Integer.parseInt(peopleNumEdit.getText().toString());
			if(num <= 0){
				ToastMessages.showCustomMessage("请输入预约人数!");
				return false;
			}
		} catch (NumberFormatException e) {
			ToastMessages.showCustomMessage("请输入预约人数!");
			return false;
		}

		if(TextUtils.isEmpty(arrivalsTime)){
			ToastMessages.showCustomMessage("请点击选择预抵时间!");
			return false;
		}
		if(TextUtils.isEmpty(effectTime)){
			ToastMessages.showCustomMessage("请点击选择有效时间!");
			return false;
		}

		// The order check runs only when both Date fields are set. Equal times are rejected too:
		// arrival 10:00 with effect 10:00 gives arrivalTime >= effect time and fails.
		if( arrivalDate != null && effectDate != null){
			long arrivalTime = arrivalDate.getTime();
			long arrivalDuration = effectDate.getTime();
			if(arrivalTime>=arrivalDuration){
				ToastMessages.showCustomMessage("有效时间必须晚于预抵时间!");
				return false;
			}
		}

		return true;
	}

	/**
	 * Called by the handler on a successful open-account reply. It hands off to
	 * OpenAccountActivity with a success flag and closes this screen so Back does not return to
	 * the submitted form.
	 */
	private void onOpenAccountSuccess() {
		ToastMessages.showCustomMessage("开台成功!");
		Intent intent = new Intent(this, OpenAccountActivity.class);
		intent.putExtra("is_sucess", true);
		startActivity(intent);
		finish();
	}

	/**
	 * The reservation and the open-account query come from the launching intent. The shop id is
	 * copied into the query at submit time.
	 */
	private void readIntentExtras() {
		shopId = MagicianShopInfo.getInstance(this).getShopId();
		reserveInfo = getIntent().getParcelableExtra("reserve_bean");
		openAccountQO = getIntent().getParcelableExtra("data_qo");
		roomTypes = (ArrayList<RoomTypeBean>) MagicianShopInfo.getInstance(this).getRoomTypes();
	}

	private void initTitleBar() {
		setTitleText(getString(R.string.verrify_appointment));
		tvRight = getTv_right();
		tvRight.setText(getString(R.string.oprete_appointment));
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setOnClickListener(this);
	}

	private void hook() {
	}

	/**
	 * Nothing is sent unless the network check passes and validation succeeds, and nothing is sent
	 * without a loaded reservation. The people count and remark come from the reservation bean,
	 * not from the edited fields.
	 */
	private void submitAppointment() {
		if(NetworkUtils.checkNetworkWithToast()&&validateInput()) {
			try {
				if (reserveInfo != null) {
					openAccountQO.setTable_number(reserveInfo.getPeople_num());
					openAccountQO.setIs_reserve(1);
					openAccountQO.setShop_id(shopId);
					openAccountQO.setRemark(reserveInfo.getRemark());

					// The reply reaches AppointmentHandler, whose case 3282054 dismisses the
					// loading mask shown on the next line.
					accountBiz.openAccountBiz(openAccountQO, mHandler);
					loadingView.showLoading();
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * A full-width drop-down that lists room types. It shares the list object passed in, so
	 * in-place updates from parseRoomTypes appear on the next redraw.
	 */
	class RoomTypePopup extends PopupWindow {
		final ShowAppointmentDetailsActivity activity = ShowAppointmentDetailsActivity.this;
		private View contentView;
		private ListView roomListView;
		private ArrayList<RoomTypeBean> roomTypes;

		public RoomTypePopup(Context context, ArrayList<RoomTypeBean> rooms) {
			super(context);

			this.roomTypes = rooms;
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			contentView = inflater.inflate(R.layout.popwindow_choose_room, null);

			roomListView = (ListView) contentView.findViewById(R.id.lv_rooms);
			roomListView.setDividerHeight(0);
			roomListView.setAdapter(new RoomTypeAdapter());

			// 设置弹出窗体的View
			this.setContentView(contentView);
			// 设置弹出窗体的宽
			this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			// 设置弹出窗体的高
			this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// 设置弹出窗体可点击
			this.setFocusable(true);
			// 设置弹出窗体动画效果
			this.setAnimationStyle(R.style.AnimEventPosterTop);
			// 实例化一个透明的ColorDrawable
			ColorDrawable dw = new ColorDrawable(0x00000000);
			// 设置弹出窗体的背景
			this.setBackgroundDrawable(dw);
		}

		/**
		 * Inner adapter that reads the popup's roomTypes; its getItemId returns the row position.
		 */
		class RoomTypeAdapter extends BaseAdapter {
			final RoomTypePopup popup = RoomTypePopup.this;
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

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				final RoomTypeBean roomTypeBean = roomTypes.get(position);
				RoomItemHolder roomHolder;
				if(convertView == null){
					convertView = LayoutInflater.from(ShowAppointmentDetailsActivity.this).inflate(R.layout.listview_item_choose_room, null);
					roomHolder = new RoomItemHolder(convertView);
					convertView.setTag(roomHolder);
				} else {
					roomHolder = (RoomItemHolder) convertView.getTag();
				}
				if(roomTypeBean != null){
					roomHolder.nameView.setText(roomTypeBean.getRoom_type_name());
					// Only the row at selectedRoomPosition shows the check mark. Other rows use
					// INVISIBLE rather than GONE, so every row keeps the same layout.
					if(selectedRoomPosition == position ){
						roomHolder.checkView.setVisibility(View.VISIBLE);
					} else {
						roomHolder.checkView.setVisibility(View.INVISIBLE);
					}
					// A new listener is bound on each call, so a recycled row always reports its
					// current position and bean.
					roomHolder.rootLayout.setOnClickListener(new RoomTypeClickListener(roomTypeBean, position));
				}
				return convertView;
			}

			/**
			 * 房间列表项
			 */
			public class RoomItemHolder{
				public final TextView nameView;
				public final RelativeLayout rootLayout;
				public final ImageView checkView;
				public final View itemView;

				public RoomItemHolder(View itemView){
					nameView = (TextView) itemView.findViewById(R.id.tv_room_name);
					checkView = (ImageView) itemView.findViewById(R.id.check);
					rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_root);
					this.itemView = itemView;
				}
			}
		}
	}
	/**
	 * Handles a row tap: it closes the popup and stores the choice. The room-type text it sets is
	 * what validateInput checks for type 1.
	 */
	class RoomTypeClickListener implements View.OnClickListener{
		RoomTypeBean roomTypeBean;
		int position = 0;
		public RoomTypeClickListener(RoomTypeBean roomTypeBean, int position){
			this.roomTypeBean = roomTypeBean;
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			if(roomPopup != null && roomPopup.isShowing()){
				roomPopup.dismiss();
			}
			// Storing the position makes the next popup built by showRoomTypePopup mark this row.
			selectedRoomPosition = position;
			selectedRoomType = roomTypeBean;
			roomTypeView.setText(selectedRoomType.getRoom_type_name());
		}
	}

	/**
	 * With isPopup true the handler is tagged 1110, whose reply case parses the list and opens the
	 * popup; otherwise it is tagged 291, which only parses. The request sends an empty parameter
	 * map.
	 */
	private void requestRoomTypes(boolean isPopup){
		if(mHandler != null) {
			mHandler.setCurrentType(isPopup ? 1110 : 291);
		}
		HashMap<String, String> params = new HashMap<String, String>();
		HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api/room_type_list.aspx", params,
				mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * Shows a toast chosen by the server error code, with a general message for unknown codes. It
	 * then always opens OpenAccountActivity with a failure flag and the code, and finishes this
	 * screen.
	 */
	private void showAppointmentError(int code){
		switch (code){
			case 18033701:
				ToastMessages.showCustomMessage("安排预约失败:预约技师技师不存在!");
				break;
			case 18033702:// 预约房间的类型下没有该房间号
				ToastMessages.showCustomMessage("安排预约失败:预约房间该类型下的房间不存在!");
				break;
			case 18033703:
				ToastMessages.showCustomMessage("安排预约失败:预约技师请选择项目!");
				break;
			case 18031303:// 选择的房间已经被占用
				ToastMessages.showCustomMessage("安排预约失败:选择的房间号已被占用!");
				break;
			default:
				ToastMessages.showCustomMessage("安排预约失败:请检查数据填写是否有误!");
				break;
		}
		Intent intent = new Intent(ShowAppointmentDetailsActivity.this, OpenAccountActivity.class);
		intent.putExtra("is_sucess", false);
		intent.putExtra("error_code", code);
		startActivity(intent);
		finish();
	}

	/**
	 * Static with a weak reference, so pending replies do not keep a closed activity alive.
	 * Replies that arrive after the activity is gone or finishing are dropped.
	 */
	private static class AppointmentHandler extends TypedHandler {

		WeakReference<ShowAppointmentDetailsActivity> activityRef;

		public AppointmentHandler(ShowAppointmentDetailsActivity activity) {
			activityRef = new WeakReference<ShowAppointmentDetailsActivity>(activity);
		}

		/**
		 * Replaces the contents of the activity's existing list in place rather than assigning a
		 * new list, so open popups and adapters keep the same reference. A failed, empty or
		 * unparsable reply leaves the old entries untouched.
		 */
		private void parseRoomTypes(ShowAppointmentDetailsActivity activity,NetInfo netInfo){
			if(netInfo != null && netInfo.getCode() == 0) {
				String data = netInfo.getData();
				if(!TextUtils.isEmpty(data)){
					ArrayList<RoomTypeBean> roomTypes = (ArrayList<RoomTypeBean>) JSON.parseArray(data, RoomTypeBean.class);
					if(roomTypes != null && roomTypes.size() > 0) {
						activity.roomTypes.clear();
						activity.roomTypes.addAll(roomTypes);
					}
				}
			}
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each call to get() may return a different result, but the activity is held in a
			// strong local just below, once the early return has passed.
			if (activityRef.get() == null || activityRef.get().isFinishing()) {
				return;
			}
			// Any exception from parsing or view updates is caught and printed, so one bad reply
			// cannot crash the screen.
			try{
				ShowAppointmentDetailsActivity activity = activityRef.get();
				NetInfo netInfo = (NetInfo) msg.obj;
				switch (msg.what) {
					case 3282054:// 开台，开台后预约
						activity.loadingView.dismiss();
						// A null reply only clears the mask; the error screen needs a code, so it
						// opens only when netInfo is present.
						if(netInfo != null && netInfo.getCode() == 0) {
							activity.onOpenAccountSuccess();
						} else {
							if(netInfo != null){
								activity.showAppointmentError(netInfo.getCode());
							}
						}
						break;
					case 600:// 预约详情
						// On any failure the mask switches to its error state instead of
						// dismissing, so the form stays covered.
						if(netInfo != null && netInfo.getCode() == 0) {
							activity.loadingView.dismiss();
							String data = netInfo.getData();
							if(!TextUtils.isEmpty(data)){
								ReserveInfoBean reserveInfoBean = JSON.parseObject(data,ReserveInfoBean.class);
								if(reserveInfoBean != null){
									activity.reserveInfo = reserveInfoBean;
									activity.fillReserveInfo();
								} else {
									activity.loadingView.showError();
								}
							} else {
								activity.loadingView.showError();
							}
						}else{
							activity.loadingView.showError();
						}
						break;
					case 1110 :// 房间类型，获取后弹出选择框
						activity.loadingView.dismiss();
						parseRoomTypes(activity,netInfo);
						activity.showRoomTypePopup();
						break;
					case 291 :// 房间类型
						parseRoomTypes(activity,netInfo);
						break;
					// The result is only shown as a toast; the screen stays open either way.
					case 1929:// 预约操作
						activity.loadingView.dismiss();
						if(netInfo != null && netInfo.getCode() == 0) {
							ToastMessages.showCustomMessage("预约成功!");
						} else {
							ToastMessages.showCustomMessage("预约失败,请检查数据填写是否有误!");
						}
						break;
				}
			} catch (Exception e){
				e.printStackTrace();
			}
		}
	}
}
