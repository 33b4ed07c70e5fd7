/*
 * Shows one room reservation, named by the ORDER_ID extra, on a detail screen: it loads the record
 * from the server, fills the rows from it, and lets staff start the stay, cancel, or open the
 * change screen. onCreate reads the extras, finds the views, wires the buttons and starts the
 * first load. Each request method sets a type number on the shared responseHandler before posting.
 * Replies come back through ResponseHandler, which branches on msg.what and writes the parsed bean
 * into appointInfo before calling bindAppointInfo. After a successful delete or begin-stay, it
 * sets result 100 for the launching screen and reloads the detail.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.AppointInfoBean;
import com.valdatro.magician.constants.AppointmentStatuType;
import com.valdatro.magician.constants.AppointmentType;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.PhoneMasker;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Detail screen for a room reservation; handles the commit, cancel and edit clicks itself.
 */
public class VerrifyAppointmentFromRoomActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Read from the intent in initData; when false, tapping edit shows a no-permission toast
	 * instead of opening the change screen.
	 */
	private boolean canBeModified;
	private TextView customerNameText;

	private TextView customerPhoneText;

	private TextView statusText;

	private LinearLayout roomTypeLayout;

	private LinearLayout roomNoLayout;

	private LinearLayout cancelManLayout;

	private LinearLayout durationLayout;

	private LinearLayout appointNumLayout;

	private LinearLayout arrivalLayout;

	private LinearLayout startTimeLayout;

	private LinearLayout stayDurationLayout;

	private LinearLayout endTimeLayout;

	private LinearLayout setUpTimeLayout;

	private LinearLayout cancelAppointTimeLayout;

	private LinearLayout cancelStayTimeLayout;

	private LinearLayout buttonLayout;

	private TextView roomTypeText;

	private TextView roomNoText;

	private TextView cancelManText;

	private TextView durationText;

	private TextView appointNumText;

	private TextView arrivalText;

	private TextView startTimeLabel;

	private TextView startTimeText;

	private TextView stayDurationLabel;

	private TextView stayDurationText;

	private TextView setUpTimeText;

	private TextView cancelTimeText;

	private TextView cancelStayTimeText;

	private TextView cancelTimeLabel;

	private TextView commitButton;

	private TextView cancelButton;

	private TextView editButton;

	private TextView endTimeText;

	private TextView remarkText;

	/**
	 * Stays -1 when the ORDER_ID extra is absent, and that value is then sent as order_id by every
	 * request.
	 */
	private int orderId;

	/**
	 * Gates the cancel confirmation; when false, the cancel button only shows a no-permission
	 * toast.
	 */
	private boolean deleteFlag;

	
	/**
	 * Starts as an empty bean, so code that reads it before the first reply sees empty values
	 * rather than null; a successful parse in ResponseHandler replaces it.
	 */
	AppointInfoBean appointInfo = new AppointInfoBean();

	private final int defaultType = 1;
	
	CustomLoadingView loadingView;


	ResponseHandler responseHandler = new ResponseHandler(this);

	/**
	 * Receives the network replies on the handler's thread and updates the activity through a weak
	 * reference, so a pending reply does not keep a closed screen alive.
	 */
	private static class ResponseHandler extends TypedHandler {

		// 弱引用关联Activity
		WeakReference<VerrifyAppointmentFromRoomActivity> activityRef;

		public ResponseHandler(VerrifyAppointmentFromRoomActivity activity) {
			activityRef = new WeakReference<VerrifyAppointmentFromRoomActivity>(
					activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// Branches 1 and 4 parse and bind the detail, branch 2 reloads after a delete, branch
			// 3 reloads after a begin-stay, and branch 5 only closes the loading view.
			super.handleMessage(msg);

			// Drops the reply once the activity has been collected or is finishing, because
			// touching its views would then be pointless.
			if (activityRef.get() == null || activityRef.get().isFinishing()) {
				return;
			}

			VerrifyAppointmentFromRoomActivity activity = activityRef.get();

			// The payload may be null, so each branch except 5 checks it before reading the code.
			NetInfo info = (NetInfo) msg.obj;

			switch (msg.what) {

			case 5:
				if (activity.loadingView.isShowing()) {
					activity.loadingView.dismiss();
				}

				break;
			
			case 1:
				if (activity.loadingView.isShowing()) {
					activity.loadingView.dismiss();
				}

				// A code of 0 with non-empty data is parsed as AppointInfoBean. If parsing yields
				// null, nothing is rebound and the loading view stays dismissed. A non-zero code,
				// missing info or empty data shows the error view.
				if (info != null && info.getCode() == 0) {
					activity.loadingView.dismiss();
					
					String data = info.getData();
					if (!TextUtils.isEmpty(data)) {
						AppointInfoBean result = JSON.parseObject(data,
								AppointInfoBean.class);

						if (null != result) {
							activity.appointInfo = result;
							activity.bindAppointInfo();
							
						}
					}
					else {
						activity.loadingView.showError();
					}
				} else 
				{
					activity.loadingView.showError();
				}

				break;
			case 2:
				if (activity.loadingView.isShowing()) {
					activity.loadingView.dismiss();
				}

				// On success the detail is reloaded, and the caller gets result 100 so it can tell
				// the order changed; any failure only shows the error view.
				if (info != null && info.getCode() == 0) {

					activity.refreshAppointInfo();
					activity.setResult(100);

				} else 
				{
					activity.loadingView.showError();
				}

				break;
			case 3:
				if (activity.loadingView.isShowing()) {
					activity.loadingView.dismiss();
				}

				// Unlike the delete branch, a non-zero code shows the server's own message as a
				// toast. Only a missing reply falls back to the error view.
				if (info != null && info.getCode() == 0) {

					ToastMessages.showCustomMessage("留房成功");
					activity.setResult(100);

					activity.refreshAppointInfo();
					
				} else if (info != null) {
					ToastMessages.showCustomMessage(info.getMsg());
				} else {
					activity.loadingView.showError();
				}

				break;

			case 4:
				if (activity.loadingView.isShowing()) {
					activity.loadingView.dismiss();
				}

				if (info != null && info.getCode() == 0) {
					activity.loadingView.dismiss();

					String data = info.getData();
					if (!TextUtils.isEmpty(data)) {
						AppointInfoBean result = JSON.parseObject(data,
						AppointInfoBean.class);

						if (null != result) {
							activity.appointInfo = result;
							activity.bindAppointInfo();
							
						}
					}
					else {
						activity.loadingView.showError();
					}
				} else 
				{
					activity.loadingView.showError();
				}

				break;
				
			default:
				break;
			}
		}
	}

	private void bindAppointInfo() {
		if (appointInfo != null) {
			int statuCode = appointInfo.getStatus_code();
			
			// This result survives only for status 4 and for statuses the switch does not list,
			// because cases 1 to 3 hide the row again.
			if (DateUtils.compareDate(appointInfo.getCancel_time(), appointInfo.getBegin_time())) {
				cancelStayTimeLayout.setVisibility(View.VISIBLE);
			} else {
				cancelStayTimeLayout.setVisibility(View.GONE);
			}
			

			// The completed and cancelled branches show their rows again, since an earlier bind
			// for another status may have hidden them.
			switch (statuCode) {
			// Waiting status: the edit button is made visible here, and this is the only branch
			// that does so after initView hides it.
			case 1:
				statusText.setText("待留房");
				cancelAppointTimeLayout.setVisibility(View.GONE);
				cancelStayTimeLayout.setVisibility(View.GONE);
				buttonLayout.setVisibility(View.VISIBLE);
				editButton.setVisibility(View.VISIBLE);
				cancelManLayout.setVisibility(View.GONE);
				
				break;
			// Staying status: the commit button is hidden and the cancel button is relabelled, so
			// cancel is the only action left.
			case 2:
				statusText.setText("留房中");
				buttonLayout.setVisibility(View.VISIBLE);
				stayDurationLayout.setVisibility(View.GONE);
				cancelAppointTimeLayout.setVisibility(View.GONE);
				cancelStayTimeLayout.setVisibility(View.GONE);
				commitButton.setVisibility(View.GONE);
				cancelManLayout.setVisibility(View.GONE);
				editButton.setVisibility(View.GONE);
				cancelButton.setText("取消留房");
				
				break;
			case 3:
				statusText.setText("已完成");
				cancelAppointTimeLayout.setVisibility(View.VISIBLE);
				stayDurationLayout.setVisibility(View.GONE);
				cancelStayTimeLayout.setVisibility(View.GONE);
				cancelTimeLabel.setText("预约完成时间:");
				cancelManLayout.setVisibility(View.GONE);
				buttonLayout.setVisibility(View.GONE);
				editButton.setVisibility(View.GONE);
				break;
			case 4:
				statusText.setText("已取消");
				stayDurationLayout.setVisibility(View.GONE);
				buttonLayout.setVisibility(View.GONE);
				editButton.setVisibility(View.GONE);
				cancelAppointTimeLayout.setVisibility(View.VISIBLE);
				cancelManLayout.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}

			roomNoText.setText(appointInfo.getRoom_no());
			roomTypeText.setText(appointInfo.getRoom_type_name());
			customerPhoneText.setText(PhoneMasker.four2elevenNotLineFeed(appointInfo.getCustomer_telephone()));
			
			String beginTimeStr = DateUtils.formatIsToday(appointInfo.getBegin_time());
			String setUpTimeStr = DateUtils.formatIsToday(appointInfo.getAdd_time());
			String cancelStr = DateUtils.formatIsToday(appointInfo.getCancel_time());
			String completeFullTimeStr = DateUtils.formatIsToday(appointInfo.getComplete_time());
			
			String arrivalStr = DateUtils.formatIsToday(appointInfo.getArrivals_time());
			arrivalText.setText(arrivalStr);
			
			customerNameText.setText(appointInfo.getCustomer_name());
			// The number is concatenated into text, e.g. a duration of 90 shows as "90分钟".
			durationText.setText(appointInfo.getDuration() + "分钟");
			startTimeText.setText(beginTimeStr);
			stayDurationText.setText(appointInfo.getKeep_minute() + "分钟");
			setUpTimeText.setText(setUpTimeStr);
			appointNumText.setText(appointInfo.getPeople_num() + "人");
			
			// The end time is the begin time plus the kept minutes, e.g. 30 minutes adds 30 × 60 ×
			// 1000 = 1,800,000 ms.
			long keepMinuteMillis = appointInfo.getKeep_minute() * 60 * 1000;
			endTimeText.setText(DateUtils.formatIsToday(DateUtils.computeAddtime(appointInfo.getBegin_time(), keepMinuteMillis)));
			
			String remarkStr = appointInfo.getRemark();
			remarkText.setText(remarkStr);
			cancelTimeText.setText(cancelStr);
			// Both cancel rows get the same cancel time; which of them is visible is decided
			// earlier in this method.
			cancelStayTimeText.setText(cancelStr);
			
			// A completed order reuses the cancel-time row, overwriting the text set just above
			// with the completion time.
			if (statuCode == AppointmentStatuType.APPOINTMENT_STATU_COMPLETE.getValue()) {
				cancelTimeText.setText(completeFullTimeStr);
			}
			
			if (statuCode == AppointmentStatuType.APPOINTMENT_STATU_CANCEL.getValue()) {
				
				// String concatenation turns the value into text before it reaches setText.
				cancelManText.setText(appointInfo.getCancel_admincode() + "");
				
			}
		}
	}

	private void initData() {
		Intent intent = getIntent();
		// The two boolean permissions default to false, so both the edit and cancel actions stay
		// locked unless the launcher grants them.
		orderId = intent.getIntExtra("ORDER_ID", -1);
		canBeModified = intent.getBooleanExtra("appointment_can_be_modified", false);
		deleteFlag = intent.getBooleanExtra("isDelete", false);

	}

	private void initView() {
		editButton = getRightTextView();
		

		setTitleText("预约详情");

		loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);

		customerNameText = (TextView) findViewById(R.id.appointment_detail_name);
		customerPhoneText = (TextView) findViewById(R.id.appointment_detail_phone);
		statusText = (TextView) findViewById(R.id.appointment_detail_statu);

		roomTypeLayout = (LinearLayout) findViewById(R.id.room_type_content);
		roomNoLayout = (LinearLayout) findViewById(R.id.room_no_content);
		cancelManLayout = (LinearLayout) findViewById(R.id.cancle_man_content);
		durationLayout = (LinearLayout) findViewById(R.id.appoint_duration_content);
		appointNumLayout = (LinearLayout) findViewById(R.id.appoint_num_content);
		arrivalLayout = (LinearLayout) findViewById(R.id.client_arrival_content);
		startTimeLayout = (LinearLayout) findViewById(R.id.start_time_content);
		stayDurationLayout = (LinearLayout) findViewById(R.id.stay_room_duration_content);
		endTimeLayout = (LinearLayout) findViewById(R.id.end_time_content);
		setUpTimeLayout = (LinearLayout) findViewById(R.id.set_up_time_content);
		cancelAppointTimeLayout = (LinearLayout) findViewById(R.id.cancel_appoint_time_content);
		cancelStayTimeLayout = (LinearLayout) findViewById(R.id.cancel_stay_time_content);
		buttonLayout = (LinearLayout) findViewById(R.id.button_content);

		roomTypeText = (TextView) findViewById(R.id.room_type_tv);
		roomNoText = (TextView) findViewById(R.id.room_no_tv);
		cancelManText = (TextView) findViewById(R.id.cancle_man_tv);
		durationText = (TextView) findViewById(R.id.appoint_duration_tv);
		appointNumText = (TextView) findViewById(R.id.appoint_num_tv);
		arrivalText = (TextView) findViewById(R.id.client_arrival_tv);
		startTimeLabel = (TextView) findViewById(R.id.start_time_label);
		startTimeText = (TextView) findViewById(R.id.start_time_tv);
		stayDurationLabel = (TextView) findViewById(R.id.stay_room_duration_label);
		stayDurationText = (TextView) findViewById(R.id.stay_duration_room_tv);
		setUpTimeText = (TextView) findViewById(R.id.set_up_time_tv);
		cancelTimeText = (TextView) findViewById(R.id.cancel_time_tv);
		cancelTimeLabel = (TextView) findViewById(R.id.cancel_time_label);
		cancelStayTimeText = (TextView) findViewById(R.id.cancel_stay_time_tv);
		cancelButton = (TextView) findViewById(R.id.cancel_btn);
		commitButton = (TextView) findViewById(R.id.commit_btn);
		endTimeText = (TextView) findViewById(R.id.end_time_tv);
		remarkText = (TextView) findViewById(R.id.remark_tv);

		editButton.setText("修改预约");
		editButton.setTextSize(17);
		// The edit button starts INVISIBLE and becomes visible only after a bind whose status
		// branch turns it on.
		editButton.setVisibility(View.INVISIBLE);
		editButton.setOnClickListener(this);
	}

	private void bindClickListeners() {
		commitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
	}

	// 留房接口
	void requestBeginStay() {
		// When offline, no request is sent and only the error view is shown.
		if (NetworkUtils.isNetworkerConnect()) {
			loadingView.showLoading();

			HashMap<String, Object> data = new HashMap<String, Object>();

			// The type is set before the request goes out.
			responseHandler.setCurrentType(3);

			data.put("order_id", orderId);
			data.put("reserve_type", AppointmentType.ROOM.getValue());

			HttpClientConnector.HttpClientRequestCommon(
					"https://appshop.example/api1.9.3/pre/begin_reserve_order.aspx", data,
					responseHandler,
					HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
					HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
		} else {
			loadingView.showError();
		}
	}

	// 预约详情接口
	void requestAppointInfo() {

		HashMap<String, Object> data = new HashMap<String, Object>();
		responseHandler.setCurrentType(1);
		data.put("order_id", orderId);
		// The same reserve_type value is sent by every request.
		data.put("reserve_type", AppointmentType.ROOM.getValue()); // 客房的类型

		HttpClientConnector.HttpClientRequestCommon(
				"https://appshop.example/api1.9.3/pre/reserve_info.aspx", data, responseHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

	}

	// 删除接口
	void requestDeleteOrder() {

		HashMap<String, Object> data = new HashMap<String, Object>();
		responseHandler.setCurrentType(2);

		data.put("order_id", orderId);
		data.put("reserve_type", AppointmentType.ROOM.getValue());
		// Sends the kept minutes from the most recently loaded bean, or the empty bean's value if
		// no detail has arrived yet.
		data.put("iskeeporder", appointInfo.getKeep_minute());

		HttpClientConnector.HttpClientRequestCommon(
				"https://appshop.example/api1.9.3/pre/delete_reserve_order.aspx", data, responseHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

	}

	/**
	 * Only when a network is present does it show loading and request the detail. The reload
	 * callback is installed on the loading view whether or not a request was sent.
	 */
	private void refreshAppointInfo() {
		if (NetworkUtils.isNetworkerConnect()) {
			loadingView.showLoading();
			requestAppointInfo();
		}

		loadingView.setmReloadCallback(new VerifyAppointmentReloadListener(this));
	}

	/**
	 * Order matters: views must be found before listeners are bound, and orderId must be read
	 * before the first request uses it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_verrify_appointment_from_room);

		initData();

		initView();

		bindClickListeners();

		refreshAppointInfo();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.commit_btn:

			loadingView.setTransparentMode(2);
			showConfirmDialog("您确定要立即留房吗？");

			break;

		case R.id.cancel_btn:
			loadingView.setTransparentMode(2);
			String content = "";

			// While the order is still waiting, the message names only the customer's phone as
			// displayed. In every other status it also names the room number.
			if (appointInfo.getStatus_code() == AppointmentStatuType.APPOINTMENT_STATU_WAIT_FOR_STAY
					.getValue()) {
				content = "您将取消客户" + customerPhoneText.getText() + "的预约，是否确定？";
			} else {
				content = "您将取消" + roomNoText.getText() + "的留房(客户"
						+ customerPhoneText.getText() + ")，是否确定？";
			}

			if (deleteFlag) {
				com.valdatro.magician.widget.MessageDialog.Builder builder = new com.valdatro.magician.widget.MessageDialog.Builder(
						this);
				builder.hideTitle().setMessage(content)
						.setNegativeButton("保留预约", new VerrifyAppointmentFromRoomDialogDismissListener(this))
						.setPositiveButton("确定", new VerifyRetryListener(this))
						.is_bule_backgroud().create();

				// The dialog cannot be dismissed by touching outside it, so the user must pick one
				// of its two buttons.
				final Dialog dialog = builder.create();
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			} else {
				ToastMessages.showCustomMessage("当前登录账号没有开通取消预约的权限!");
			}

			break;

		case R.id.tv_my_right:

			// Passes the loaded bean as the serializable extra with request code 100; only a
			// result code of 1 from that screen triggers a reload.
			if (canBeModified) {
				Intent intent = new Intent(this, ChangeRoomAppointmentActivity.class);
				intent.putExtra("SERIALIZABLE_ETRA", appointInfo);
				startActivityForResult(intent, 100);
			} else {
				ToastMessages.showCustomMessage("当前登录账号没有开通修改预约的权限!");
			}
			
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is ignored, so any screen that returns result code 1 causes a reload.
		if (resultCode == 1) {
			refreshAppointInfo();
		}
	}

	/**
	 * Shared confirmation dialog for starting the stay, shown with no title and no outside-touch
	 * dismissal.
	 */
	private void showConfirmDialog(String content) {
		final MessageDialog.Builder builder = new MessageDialog.Builder(this);
		builder.setMessage(content);
		builder.hideTitle();
		builder.setPositiveButton("确定", new AppointmentDialogClickListener(this));
		builder.setNegativeButton("取消",
				new VerifyAppointmentDialogClickListener(this));
		builder.is_bule_backgroud();
		builder.setGravity(0);
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
