/*
 * Collects an on-site booking for either a technician or a room, checks the form and posts it to
 * the server. The customer, technician or room, project and the arrival and effective times are
 * gathered from the form. The project comes back from AppointmentSelectProjectActivity through
 * onActivityResult, and both time pickers share one callback that uses timeType to tell the two
 * fields apart. Room types are fetched into the cached roomTypes list and shown in
 * RoomPopupWindow. Before each request, setCurrentType is given a code that
 * MessageHandler.handleMessage switches on. The handler then parses the response, reports the
 * outcome and, after a successful booking, finishes with RESULT_OK.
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
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.ProjectBean;
import com.valdatro.magician.bean.RoomTypeBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.datepicker.listener.TimeSelectCallback;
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

/**
 * 现场添加订单-只约技师activity
 */
public class AddAppointmentOnlyTechActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Values of reserveType; the same numbers are sent as reserve_type, so 0 books a technician
	 * and 1 books a room.
	 */
	private final int typeTechnician = 0;
	private final int typeRoom = 1;

	/**
	 * Values stored in genderType by the male and female checkbox clicks.
	 */
	private final int genderMale = 0;
	private final int genderFemale = 1;
	private int shopId;// 店铺Id
	private EditText phoneEdit , nameEdit , peopleNumberEdit ,  operatorEdit, tipsEdit;
	private CheckBox maleCheckBox,femaleCheckBox, engineerCheckBox, roomCheckBox;
	LinearLayout roomLayout;
	TextView roomTypeView, arriveTimeView, effectiveTimeView;
	private EditText roomNoEdit, durationEdit;
	private TextView saveButton,projectNameView;
	int timeType;// 0--预抵时间,1--有效时间
	/**
	 * Compared with each row position by the room list adapter to place the check mark; it starts
	 * at 0, so the first row is marked until something changes it.
	 */
	int selectedRoomIndex;
	String arriveTime, effectiveTime;
	Date arriveDate, effectiveDate;
	/**
	 * Stays null until a room row is chosen; validateForm rejects a room booking while it is null,
	 * and submitAppointment reads it only after that check.
	 */
	RoomTypeBean selectedRoomType;
	/**
	 * Created empty and filled in place by MessageHandler.parseRoomTypes; the popup adapter
	 * receives this same list.
	 */
	private ArrayList<RoomTypeBean> roomTypes = new ArrayList<RoomTypeBean>();
	private ProjectBean selectedProject;// 已选择的项目
	private RoomPopupWindow roomPopup;
	private LinearLayout engineerLayout;
	private EditText engineerNoEdit;
	private int genderType;
	/**
	 * Starts at 0, which matches the technician section that initView makes visible.
	 */
	private int reserveType;// 预约类型,0--技师,1--房间

	private TimeSelectCallback timeSelectListener;// 时间选择后回调
	
	/**
	 * Receives every network response from this screen.
	 */
	private MessageHandler mHandler = new MessageHandler(this);
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_make_appointment_only_tech);
		loadShopId();
		initView();
		initTitleBar2();
		bindListeners();
		initData();

		// The list was just created empty, so room types are always prefetched here without
		// opening the popup; a later tap on the room type field can then use the cached list.
		if (roomTypes == null || roomTypes.size() == 0) {
			requestRoomTypes(false);
		}

	}

	private void loadShopId() {
		shopId = MagicianShopInfo.getInstance(this).getShopId();
	}
	private CustomLoadingView loadingView;
	private void initView() {
		loadingView = (CustomLoadingView) findViewById(R.id.view_mask);
		loadingView.setTransparentMode(2);
		
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		nameEdit = (EditText) findViewById(R.id.et_name);
		peopleNumberEdit = (EditText) findViewById(R.id.et_people_number);
		operatorEdit = (EditText) findViewById(R.id.et_operator);
		operatorEdit.setText(MagicianUserInfo.getInstance(this).getEmployee_no());//当前操作者工号
		tipsEdit = (EditText) findViewById(R.id.et_tips);
		maleCheckBox = (CheckBox) findViewById(R.id.check_box_male);
		femaleCheckBox = (CheckBox) findViewById(R.id.check_box_female);
		engineerCheckBox = (CheckBox) findViewById(R.id.check_box_enginner);
		roomCheckBox = (CheckBox) findViewById(R.id.check_box_romms);
		arriveTimeView = (TextView) findViewById(R.id.tv_arrive_time);
		effectiveTimeView = (TextView) findViewById(R.id.tv_effective_time);
		engineerLayout = (LinearLayout) findViewById(R.id.ll_enginner);
		engineerNoEdit = (EditText) findViewById(R.id.et_engineer_no);
		projectNameView = (TextView) findViewById(R.id.tv_projects_name);
		roomLayout = (LinearLayout) findViewById(R.id.ll_rooms);
		roomTypeView = (TextView) findViewById(R.id.tv_room_type);
		roomNoEdit = (EditText) findViewById(R.id.et_room_no);
		durationEdit = (EditText) findViewById(R.id.et_duration);
		
		// The screen opens in technician mode, matching the default reserveType of 0.
		engineerLayout.setVisibility(View.VISIBLE);
		roomLayout.setVisibility(View.GONE);
	}


	private void initData() {
	}

	private void bindListeners() {
		// One callback serves both time fields; onClick sets timeType before opening a picker so
		// the callback knows which field it is filling.
		timeSelectListener = new AddAppointmentTimeSelectListener(this);

		maleCheckBox.setOnClickListener(this);
		femaleCheckBox.setOnClickListener(this);
		engineerCheckBox.setOnClickListener(this);
		roomCheckBox.setOnClickListener(this);
		projectNameView.setOnClickListener(this);
		roomTypeView.setOnClickListener(this);
		arriveTimeView.setOnClickListener(this);
		effectiveTimeView.setOnClickListener(this);
	}

	/**
	 * Does nothing while the list is empty; otherwise it builds a new popup on every call and
	 * anchors it below the room boundary view.
	 */
	private void showRoomPopup() {
		if (roomTypes != null && roomTypes.size() > 0) {
			roomPopup = new RoomPopupWindow(this, roomTypes);
			roomPopup.showAsDropDown(findViewById(R.id.boundry_room));
		}
	}

	private void initTitleBar2() {
		setTitleText(getString(R.string.make_appointment));
		// The right-hand title bar text acts as the save button, and its click reaches onClick
		// under R.id.tv_my_right.
		saveButton = this.getTv_right();
		saveButton.setText(getString(R.string.make_appointment_save));
		saveButton.setVisibility(View.VISIBLE);

		saveButton.setOnClickListener(this);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 345 is the request code used when starting the project picker in onClick.
		if (requestCode == 345) {
			if (data != null) {
				try{
					CommodityBean cBean = data.getParcelableExtra("chosen_project_bean");
					if (cBean != null) {
						// Copies only the name, id and price into a new ProjectBean, which
						// replaces any earlier selection.
						ProjectBean pBean =new ProjectBean();
						pBean.setCommodity_name(cBean.getCommodity_name());
						pBean.setCommodity_id(cBean.getCommodity_id());
						pBean.setPrice(cBean.getPrice());
						selectedProject = pBean;
						projectNameView.setText(selectedProject.getCommodity_name());
					}
				}catch(Exception e){
					e.printStackTrace();
				}
		    }
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_my_right:// 保存编辑的预约单

			submitAppointment();
			break;

		// The two gender boxes behave like a radio pair: a click clears the other box and forces
		// this one checked, so clicking a checked box does not uncheck it.
		case R.id.check_box_male:
			femaleCheckBox.setChecked(false);
			maleCheckBox.setChecked(true);
			genderType = genderMale;
			break;
		case R.id.check_box_female:
			maleCheckBox.setChecked(false);
			femaleCheckBox.setChecked(true);
			genderType = genderFemale;
			break;
		// Switching mode swaps the visible section and reserveType; text in the hidden section is
		// kept, but validation and submission read only the fields of the active mode.
		case R.id.check_box_enginner:
			roomCheckBox.setChecked(false);
			engineerCheckBox.setChecked(true);
			engineerLayout.setVisibility(View.VISIBLE);
			roomLayout.setVisibility(View.GONE);
			reserveType = typeTechnician;
			break;
		case R.id.check_box_romms:
			engineerCheckBox.setChecked(false);
			roomCheckBox.setChecked(true);
			roomLayout.setVisibility(View.VISIBLE);
			engineerLayout.setVisibility(View.GONE);
			reserveType = typeRoom;
			break;
		case R.id.tv_projects_name:// 选择项目
			// The technician number must be entered first because the project picker receives it
			// as KEY_TECH_NO.
			if(TextUtils.isEmpty(engineerNoEdit.getText())){
				ToastMessages.showCustomMessage("输入技师工号后才能选项目!");
				break;
			}
			Intent i = new Intent(AddAppointmentOnlyTechActivity.this, AppointmentSelectProjectActivity.class);
			i.putExtra("INTENT_FROM", 0);
			i.putExtra("KEY_TECH_NO", engineerNoEdit.getText().toString());
			startActivityForResult(i, 345);
			break;
		case R.id.tv_room_type:// 选择房间
			if (roomTypes != null && roomTypes.size() > 0) {
				showRoomPopup();
			} else {
				// With no cached types, it fetches with the popup flag so that the handler opens
				// the popup once the response arrives.
				requestRoomTypes(true);
			}
			break;
		case R.id.tv_arrive_time:// 选择预约时间
			timeType = 0;
			new TimePickerPopup(AddAppointmentOnlyTechActivity.this, timeSelectListener).showAsDropDown(findViewById(R.id.boundry));
			break;
		case R.id.tv_effective_time:// 选择服务有效时间
			timeType = 1;
			new TimePickerPopup(AddAppointmentOnlyTechActivity.this, timeSelectListener).showAsDropDown(findViewById(R.id.boundry));
			break;

		default:
			break;
		}
	}

	/**
	 * Runs the network check, then validateForm, shows the loading mask and posts the form; the
	 * mask is dismissed in the handler's 1929 branch.
	 */
	private void submitAppointment() {

		if (!NetworkUtils.checkNetworkWithToast())
			return;

		if (!validateForm())
			return;

		loadingView.showLoading();
		mHandler.setCurrentType(1929);
		HashMap<String, Object> paramStrings = new HashMap<String, Object>();
		paramStrings.put("user_id", MagicianUserInfo.getInstance(AppLoader.getInstance()).getUser_id());
		// A missing nick name is sent as an empty string rather than left out.
		if (null == MagicianUserInfo.getInstance(AppLoader.getInstance()).getNick_name()) {
			paramStrings.put("nick_name", "");
		} else {
			paramStrings.put("nick_name", MagicianUserInfo.getInstance(AppLoader.getInstance()).getNick_name());
		}
		paramStrings.put("shop_id", shopId);
		paramStrings.put("telephone", phoneEdit.getText().toString().trim());
		paramStrings.put("name", nameEdit.getText().toString().trim());
		paramStrings.put("reserve_way", 1);
		paramStrings.put("reserve_type", reserveType);//预约类型:0-预约到技师,1-预约到房间;
		// Technician and room bookings send different field sets; commodity_id is taken from
		// selectedProject, or sent as 0 when no project is chosen.
		if(reserveType == 0){//预约到技师
			paramStrings.put("technician_way", 0);
			paramStrings.put("technician_no", engineerNoEdit.getText().toString());
			paramStrings.put("commodity_id", selectedProject != null ? selectedProject.getCommodity_id() : 0);//服务项目ID
		}else if(reserveType == 1){//预约到房间
			paramStrings.put("room_type_id", selectedRoomType.getRoom_type_id());
			paramStrings.put("room_no", roomNoEdit.getText().toString().trim());
			try {
				// validateForm has already required a positive integer here, so the catch only
				// keeps add_hour out of the request if parsing still fails.
				int addHour = Integer.parseInt(durationEdit.getText().toString().trim());
				paramStrings.put("add_hour", addHour);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		try {
			// If the count does not parse, people_number is left out of the request rather than
			// aborting the submit.
			int number = Integer.parseInt(peopleNumberEdit.getText().toString().trim());
			paramStrings.put("people_number", number);//预约人数
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Both strings have passed validateForm's non-empty checks by this point.
		paramStrings.put("arrive_time", arriveTime);
		paramStrings.put("effect_time", effectiveTime);
		paramStrings.put("remark", tipsEdit.getText().toString().trim());
		
		// POSTs the parameters, and the response reaches mHandler under the type set above.
		HttpClientConnector.HttpClientRequestCommon("https://api.shop.example/api/pre/add_reserve_order.aspx", paramStrings, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

	}


	/**
	 * Checks run in a fixed order, and the first failure shows its own toast and returns false, so
	 * the user sees one problem at a time.
	 */
	private boolean validateForm() {
		if (TextUtils.isEmpty(phoneEdit.getText())) {
			ToastMessages.showCustomMessage("请输入客户电话!");
			return false;
		}

		if (phoneEdit.getText().toString().length() != 4) {
			ToastMessages.showCustomMessage("请正确填写客户电话!");
			return false;
		}

		if (TextUtils.isEmpty(nameEdit.getText())) {
			ToastMessages.showCustomMessage("请输入客户姓名!");
			return false;
		}

		if (reserveType == 0) {
			if (TextUtils.isEmpty(engineerNoEdit.getText())) {
				ToastMessages.showCustomMessage("请输入技师工号!");
				return false;
			}
		////////////////////////////////////////////////房间预约
		} else if (reserveType == typeRoom) {

			if (selectedRoomType == null) {
				ToastMessages.showCustomMessage("请点击选择房间类型!");
				return false;
			}

			if (TextUtils.isEmpty(roomNoEdit.getText())) {
				ToastMessages.showCustomMessage("请输入房间号!");
				return false;
			}

			// The duration must parse as an integer greater than zero; for example, "0", "-2" and
			// "1.5" all fail with the same message.
			if (TextUtils.isEmpty(durationEdit.getText())) {
				ToastMessages.showCustomMessage("请输入预约时长!");
				return false;
			}else{
				try {
					int am = Integer.parseInt(durationEdit.getText().toString());
					if(am <= 0){
						ToastMessages.showCustomMessage("请输入预约时长!");
						return false;
					}
				} catch (NumberFormatException e) {
					ToastMessages.showCustomMessage("请输入预约时长!");
					return false;
				}
			}
		}

		peopleNumberEdit.setText("1");//预约到人只能是1人
		if (TextUtils.isEmpty(peopleNumberEdit.getText())) {
			ToastMessages.showCustomMessage("请输入预约人数!");
			return false;
		}else{
			try {
				int am = Integer.parseInt(peopleNumberEdit.getText().toString());
				if(am <= 0){
					ToastMessages.showCustomMessage("请输入预约人数!");
					return false;
				}
			} catch (NumberFormatException e) {
				ToastMessages.showCustomMessage("请输入预约人数!");
				return false;
			}
		}

		if (TextUtils.isEmpty(arriveTime)) {
			ToastMessages.showCustomMessage("请点击选择预抵时间!");
			return false;
		}

		if (TextUtils.isEmpty(effectiveTime)) {
			ToastMessages.showCustomMessage("请点击选择有效时间!");
			return false;
		}

		// The order check runs only when both Date fields are set; an arrival at 14:00 with an
		// effective time of 13:30 is rejected, and equal times are rejected too because the test
		// is >=.
		if (arriveDate != null && effectiveDate != null && arriveDate.getTime() >= effectiveDate.getTime()) {
			ToastMessages.showCustomMessage("有效时间必须晚于预抵时间!");
			return false;
		}

		return true;
	}

	/**
	 * Sends an empty parameter map; the flag chooses the handler branch, where 1110 also dismisses
	 * the mask and opens the popup, and 291 only refreshes the cache.
	 */
	private void requestRoomTypes(boolean bShowPopup) {
		HashMap<String, Object> paramStrings = new HashMap<String, Object>();
		if(mHandler != null){
			mHandler.setCurrentType(bShowPopup ? 1110 : 291);
		}
		HttpClientConnector.HttpClientRequestCommon("https://api.shop.example/api/room_type_list.aspx", paramStrings, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * A full-width, focusable dropdown that lists the room types, with a transparent background
	 * and a slide animation.
	 */
	class RoomPopupWindow extends PopupWindow {
		final AddAppointmentOnlyTechActivity activity = AddAppointmentOnlyTechActivity.this;

		private View contentView;
		private ListView roomListView;
		/**
		 * The same list object the activity passed in, so a refresh of the activity's list is seen
		 * by the adapter.
		 */
		private ArrayList<RoomTypeBean> roomTypes;

		public RoomPopupWindow(Context context, ArrayList<RoomTypeBean> roomTypes) {
			super(context);
			this.roomTypes = roomTypes;

			this.contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_choose_room, null);
			roomListView = (ListView) contentView.findViewById(R.id.lv_rooms);
			roomListView.setDividerHeight(0);
			roomListView.setAdapter(new RoomListAdapter());
			setContentView(contentView);
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			setFocusable(true);
			setAnimationStyle(R.style.AnimEventPosterTop);
			setBackgroundDrawable(new ColorDrawable(0x00000000));

		}

		class RoomListAdapter extends BaseAdapter {
			final RoomPopupWindow popupWindow = RoomPopupWindow.this;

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

			/**
			 * Reuses recycled rows through the ViewHolder stored as the view tag, marks only the
			 * row equal to selectedRoomIndex, and rebinds the click listener on every call.
			 */
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {

				ViewHolder holder = null;
				final RoomTypeBean room = roomTypes.get(position);
				if (convertView == null) {
					convertView = LayoutInflater.from(AddAppointmentOnlyTechActivity.this).inflate(R.layout.listview_item_choose_room, null);
					holder = new ViewHolder(convertView);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				if (room != null) {
					holder.nameText.setText(room.getRoom_type_name());
					if (selectedRoomIndex == position) {
						holder.checkImage.setVisibility(View.VISIBLE);
					} else {
						holder.checkImage.setVisibility(View.INVISIBLE);
					}
					// A fresh listener receives this adapter, the row position and its bean, so a
					// recycled row never keeps a stale position.
					holder.rootLayout.setOnClickListener(new AddAppointmentOnlyTechRoomTypeClickListener(this, position, room));

				}
				return convertView;
			}

			public class ViewHolder {

				public final View itemView;
				public final TextView nameText;
				public final ImageView checkImage;
				public final RelativeLayout rootLayout;

				public ViewHolder(View v) {
					nameText = (TextView) v.findViewById(R.id.tv_room_name);
					checkImage = (ImageView) v.findViewById(R.id.check);
					rootLayout = (RelativeLayout) v.findViewById(R.id.rl_root);
					itemView = v;
				}

			}

		}
	}
	
	/**
	 * 消息处理器
	 */
	private static class MessageHandler extends TypedHandler {
		/**
		 * A weak reference keeps late responses from holding a closed activity; handleMessage
		 * returns early if the reference is cleared or the activity is finishing.
		 */
		WeakReference<AddAppointmentOnlyTechActivity> activityRef;
		
		public MessageHandler(AddAppointmentOnlyTechActivity activity) {
			activityRef = new WeakReference<AddAppointmentOnlyTechActivity>(activity);
		}

		/**
		 * Replaces the cache only on code 0 with a non-empty array; an empty or failed response
		 * keeps the previous list.
		 */
		private void parseRoomTypes(AddAppointmentOnlyTechActivity activity, NetInfo netInfo) {
			if(netInfo != null && netInfo.getCode() == 0){
				String json = netInfo.getData();
				if(!TextUtils.isEmpty(json)){
					ArrayList<RoomTypeBean> list = (ArrayList<RoomTypeBean>) JSON.parseArray(json, RoomTypeBean.class);
					if (list != null && list.size() > 0) {
						activity.roomTypes.clear();
						activity.roomTypes.addAll(list);
					}
				}
			}
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null) {
				return;
			}
			if(activityRef.get().isFinishing()){
				return;
			}
			try{
				AddAppointmentOnlyTechActivity activity = activityRef.get();
				// A wrong object type here, or any other exception in the branches below, is
				// caught and printed.
				NetInfo netInfo = (NetInfo) msg.obj;
				switch (msg.what) {
				case 291://获取房间列表(不显示)
					parseRoomTypes(activity, netInfo);
					break;
					
				case 1110://获取房间列表并显示房间popup
					activity.loadingView.dismiss();
					parseRoomTypes(activity, netInfo);
					// If the fetch left the list empty, showRoomPopup does nothing, so no popup
					// appears.
					activity.showRoomPopup();
					break;
					
				case 1929://添加预约
					activity.loadingView.dismiss();
					// Code 0 returns RESULT_OK and closes the screen, and -100 shows the server's
					// own message. The other listed codes map to fixed texts, and anything else,
					// including a null response, gets the generic message.
					if(netInfo != null && netInfo.getCode() == 0){
						ToastMessages.showCustomMessage("预约成功!");
						activity.setResult(RESULT_OK);
						activity.finish();
					}else if(netInfo != null && netInfo.getCode() == 18033601){
						ToastMessages.showCustomMessage("预约技师不存在!");
					}else if(netInfo != null && netInfo.getCode() == 18033602){
						ToastMessages.showCustomMessage("预约房间该类型下的房间不存在!");
					}else if(netInfo != null && netInfo.getCode() == 18033603){
						ToastMessages.showCustomMessage("预约技师请选择项目!");
					}else if(netInfo != null && netInfo.getCode() == -100){
						ToastMessages.showCustomMessage(netInfo.getMsg());
					}else{
						ToastMessages.showCustomMessage("请检查数据填写是否有误!");
					}

					break;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

}
