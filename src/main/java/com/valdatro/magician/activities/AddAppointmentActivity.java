/*
 * Form screen that books either a technician or a room, chosen by the entry_type extra read in
 * initData. initView relabels the shared number field and buttons for that mode, and in room mode
 * onActivityResult can fill the number from ChangeRoomStateActivity. The save and stay buttons
 * both run checkDataFunc and then requestData, which posts the form to a mode-specific API method
 * with SaveResultHandler as the callback. On success the handler closes the screen with result
 * code 100; otherwise it shows the server's message, as a confirm dialog when the error code is
 * -200.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;
import com.valdatro.magician.widget.TimePickerPopup;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 新增预约
 */
public class AddAppointmentActivity extends BaseActivity {
	@BindView(R.id.main)
	RelativeLayout mMain;
	@BindView(R.id.begin_ll)
	LinearLayout mBeginLl;
	@BindView(R.id.end_time_ed)
	EditText mEndTimeEd;
	@BindView(R.id.begin_time_ed)
	EditText mBeginTimeEd;
	@BindView(R.id.tech_label)
	TextView mTechLabel;
	@BindView(R.id.tech_no_ed)
	EditText mTechNoEd;
	@BindView(R.id.custom_name_ed)
	EditText mCustomNameEd;
	@BindView(R.id.phone_no_ed)
	EditText mPhoneNoEd;
	@BindView(R.id.save_btn)
	Button mSaveBtn;
	@BindView(R.id.remark_tv)
	EditText mRemarkTv;
	@BindView(R.id.custom_loading_view)
	CustomLoadingView mCustomLoadingView;
	@BindView(R.id.stay_btn)
	Button mStayBtn;
	@BindView(R.id.select_room_tv)
	TextView mSelectRoomTv;
	@BindView(R.id.fill_flag_id)
	TextView fillFlagId;
	/*预约时 所需要传递的entry_type*/
	private int entryType;
	/*选择房间的请求值*/
	private int roomRequestCode = 17;
	@BindView(R.id.end_ll)
	LinearLayout mEndLl;
	/** 技师*/
	private final int techType = 0;
	/** 房间*/
	private final int roomType = 1;
	/*预约开始时间*/
	Date beginTime = new Date();
	Date endTime = new Date();
	/** 日期显示格式*/
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd HH:mm");
	private TimePickerPopup beginTimePicker;
	private TimePickerPopup endTimePicker;
	TimePickerPopup timePicker;
	/**
	 * 0 while the begin-time picker is being opened, 1 for the end-time picker.
	 */
	int timeTarget;
	/**
	 * Created once per activity; it holds the activity only weakly, so a late network reply does
	 * not keep a closed screen alive.
	 */
	private SaveResultHandler saveCallback = new SaveResultHandler(this);

	private void initData() {
		// A missing entry_type falls back to techType (0), so the screen opens in technician mode.
		entryType = getIntent().getIntExtra("entry_type",techType);
	}

	private void initView() {

		if (entryType == techType) {//技师
			setTitle("技师预约");
			// In technician mode the fill flag shows only when the user profile has pre-fill on,
			// the same condition under which checkDataFunc requires a phone number.
			if (MagicianUserInfo.getInstance(AppLoader.getInstance()).isPreFill()){
				fillFlagId.setVisibility(View.VISIBLE);
			} else {
				fillFlagId.setVisibility(View.INVISIBLE);
			}

			mTechLabel.setText("技师：");
			mTechNoEd.setHint("请输入技师号");
			mSelectRoomTv.setVisibility(View.GONE);
			mStayBtn.setText("立即留牌");
		} else {//房间
			setTitle("房间预约");
			fillFlagId.setVisibility(View.INVISIBLE);

			mTechNoEd.setHint("请输入房间号");
			mTechLabel.setText("房间：");
			mSelectRoomTv.setVisibility(View.VISIBLE);

			mStayBtn.setText("立即留房");
		}
	}

	/**
	 * Checks run in order and stop at the first failure with a toast: a phone is required only in
	 * technician mode with pre-fill on; any entered phone needs at least 4 characters, so "123"
	 * fails; the technician or room number is required; and the begin and end times must be both
	 * filled or both empty. Returns true only when every check passes.
	 */
	public boolean checkDataFunc() {


		if (entryType == techType){
			if (MagicianUserInfo.getInstance(AppLoader.getInstance()).isPreFill() && TextUtils.isEmpty(mPhoneNoEd.getText())){
				ToastMessages.showCustomMessage("手机号不能为空");
				return false;
			}
		}
		if (!TextUtils.isEmpty(mPhoneNoEd.getText()) && mPhoneNoEd.getText().length() < 4 ){
			ToastMessages.showCustomMessage("请输入正确的手机号");
			return false;
		}

		if (TextUtils.isEmpty(mTechNoEd.getText())) {
			if (entryType == techType){
				ToastMessages.showCustomMessage("技师工号不能为空");
			}else {
				ToastMessages.showCustomMessage("房间号不能为空");
			}
			return false;
		}

		// 用户手动选择预约时间
		if (TextUtils.isEmpty(mBeginTimeEd.getText().toString())  &&
				!TextUtils.isEmpty(mEndTimeEd.getText().toString())) {
			ToastMessages.showCustomMessage("请选择开始时间");
			return false;
		}
		if (TextUtils.isEmpty(mEndTimeEd.getText().toString()) && !TextUtils.isEmpty(mBeginTimeEd.getText().toString())) {
			ToastMessages.showCustomMessage("请选择结束时间");
			return false;
		}

		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return from the room picker (request code 17) is handled; room_no goes
		// into the field that holds a technician number in the other mode.
		if (resultCode == RESULT_OK && requestCode == roomRequestCode) {//选择房间时
			String roomNo = data.getStringExtra("room_no");
			mTechNoEd.setText(roomNo);
		}
	}

	@OnClick(R.id.begin_time_ed)
	public void onBeginTimeEdClicked() {
		onBeginTimeLayoutClick();

	}

	@OnClick(R.id.begin_ll)
	public void onBeginTimeLayoutClick() {
		// Set before the popup is created, so the initial time handed to a new picker comes from
		// beginTime.
		timeTarget = 0;
		if (beginTimePicker == null) {
			if (timePicker == null) {
				timePicker = new TimePickerPopup(AddAppointmentActivity.this
						, new AddAppointmentDateCallback(this)
						, DateUtils.getFormatTime(timeTarget == 0 ? beginTime : endTime, "yyyy-MM-dd HH:mm:ss"));
			}
			beginTimePicker = timePicker;
		}
		beginTimePicker.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_appointment_with_tech);
		ButterKnife.bind(this);
		initData();
		initView();
	}

	@OnClick(R.id.end_time_ed)
	public void onEndTimeEdClicked() {
		onEndTimeLayoutClick();
	}

	@OnClick(R.id.end_ll)
	public void onEndTimeLayoutClick() {
		timeTarget = 1;

		if (endTimePicker == null) {
			if (timePicker == null) {
				timePicker = new TimePickerPopup(AddAppointmentActivity.this
						, new AddAppointmentTimeListener(this)
						, DateUtils.getFormatTime(timeTarget == 0 ? endTime : endTime, "yyyy-MM-dd HH:mm:ss"));
			}
			endTimePicker = timePicker;
		}

		endTimePicker.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0, 0);
	}

	@OnClick(R.id.save_btn)
	public void onSaveButtonClick() {
		if (checkDataFunc()){
			// State 1 is sent for a plain save; the stay button sends 2.
			requestData(1,0);
		}
	}

	@OnClick(R.id.select_room_tv)
	public void onSelectRoomClick() {

		Intent intent = new Intent(this, ChangeRoomStateActivity.class);
		intent.putExtra("entry_type", roomType);
		startActivityForResult(intent, roomRequestCode);


	}

	@OnClick(R.id.stay_btn)
	public void onStayButtonClick() {
		if (checkDataFunc()){
			mCustomLoadingView.setTransparentMode(2);
			mCustomLoadingView.showLoading();
			requestData(2,0);

		}
	}

	public void requestData(int type,int isConfirm) {

		// With no network, checkNetworkWithToast shows its own message, and the dismiss also hides
		// the indicator that onStayButtonClick may already have shown.
		if ( !NetworkUtils.checkNetworkWithToast() ){
			mCustomLoadingView.dismiss();
			return;
		}
		mCustomLoadingView.setTransparentMode(2);
		mCustomLoadingView.showLoading();

		HashMap<String , Object> params = new HashMap<>();
		params.put("CustomName",mCustomNameEd.getText().toString());
		params.put("Mobile", mPhoneNoEd.getText().toString());
		// An empty time field is sent as an empty string; otherwise the Date field, not the
		// field's text, is formatted as yyyy-MM-dd HH:mm. Together with checkDataFunc's
		// both-or-neither rule, the request carries both times or neither.
		params.put("LeaveBeginTime", TextUtils.isEmpty(mBeginTimeEd.getText().toString()) ? "" :
				DateUtils.getFormatTime(beginTime, "yyyy-MM-dd HH:mm"));
		params.put("LeaveEndTime", TextUtils.isEmpty(mEndTimeEd.getText().toString()) ? "" :
				DateUtils.getFormatTime(endTime, "yyyy-MM-dd HH:mm"));
		params.put("Remark", mRemarkTv.getText().toString());

		String methodName = "";
		// The one number field is sent as TechCode to PreTechAdd in technician mode or as RoomCode
		// to PreRoomAdd in room mode.
		if (entryType == techType){
			params.put("TechCode", mTechNoEd.getText().toString());//技师号Code
			methodName = "API.shopManager.PreTechAdd";
		}else {
			params.put("RoomCode", mTechNoEd.getText().toString());//房间号Code
			methodName = "API.shopManager.PreRoomAdd";
		}
		params.put("State", type);
		// Both buttons call this with isConfirm 0.
		params.put("Isconfirm", isConfirm);

		saveCallback.setCurrentType(1);
		HttpClientConnector.HttpClientRequestCommon(methodName
				, params
				, saveCallback
				, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST
				, HttpClientConnector.EXTEND_METHOD.METHOD_4
				, null);
	}

	/**
	 * Handles the save reply; message 1 carries a NetBaseInfo in obj.
	 */
	static class SaveResultHandler extends TypedHandler {

		WeakReference<AddAppointmentActivity>activityRef;

		public SaveResultHandler(AddAppointmentActivity activity){
			super();
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Drops the reply if the activity was collected or is finishing, so no views of a
			// closed screen are touched.
			if (activityRef.get()==null || activityRef.get().isFinishing()){
				return;
			}
			AddAppointmentActivity activity = activityRef.get();
			NetBaseInfo info = (NetBaseInfo)msg.obj;
			// Dismissed for every message, before the message type is checked.
			activity.mCustomLoadingView.dismiss();
			switch (msg.what) {
				case 1:
					try {
						final AddAppointmentActivity appointmentActivity = activityRef.get();
						if ( info.isIsError() ){
							// Error code -200 shows a dialog titled with the server's message that
							// can't be cancelled with back, leaving the listener classes to handle
							// its two buttons; any other error only shows a toast.
							if (TextUtils.equals(info.getErrCode(),"-200")){

								MessageDialog.Builder builder = new MessageDialog.Builder(appointmentActivity);

								builder.setTitle(info.getErrMsg())
										.setPositiveButton("确定", new AddAppointmentRefreshListener(this,appointmentActivity))
										.setNegativeButton("取消", new AddAppointmentDialogDismissListener(this));
								Dialog dialog = builder.create();
								dialog.setCancelable(false);
								dialog.show();
							}else {
								ToastMessages.showCustomMessage(info.getErrMsg());
							}
						}else {
							ToastMessages.showCustomMessage("保存成功");
							// Result code 100 tells the calling screen that an appointment was
							// saved.
							appointmentActivity.setResult(100);
							appointmentActivity.finish();
						}
					}catch (Exception e){
						// Any exception while handling the reply, such as a null obj, is printed
						// and the screen stays open.
						e.printStackTrace();
					}
					break;
				default:
					break;
			}
		}

	}

}
