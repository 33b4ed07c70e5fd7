/*
 * Shows an appointment-editing screen with a Cancel/Save title bar and a column of rows, each with
 * a container layout and a value TextView looked up by id. onCreate sets the layout, then initView
 * has to run before bindClickListeners, because the listeners are attached to the views it finds.
 * onClick dispatches on the tapped view's id. Most bound rows only show a toast naming the row,
 * while the appointment-number row opens an InputDialog offering one to six people.
 */
package com.valdatro.magician.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.InputDialog;

import java.util.ArrayList;

/**
 * 修改预约页面
 */
public class ChangeAppointmentActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Header labels for the customer's name, phone number and appointment status.
	 */
	private TextView nameText;
	private TextView phoneText;
	private TextView statusText;
	
	/**
	 * Row containers; a row reacts to taps only if bindClickListeners registers it.
	 */
	private LinearLayout roomTypeLayout;
	private LinearLayout techNoLayout;
	private LinearLayout roomNoLayout;
	private LinearLayout appointDurationLayout;
	private LinearLayout clientArrivalLayout;
	private LinearLayout startTimeLayout;
	private LinearLayout stayRoomDurationLayout;
	private LinearLayout endTimeLayout;
	private LinearLayout setUpTimeLayout;
	private LinearLayout cancelAppointTimeLayout;
	private LinearLayout cancelStayTimeLayout;
	private LinearLayout cancleManLayout;
	private LinearLayout appointNumLayout;
	
	private TextView roomTypeText;
	private TextView techNoText;
	private TextView roomNoText;
	private TextView cancleManText;
	private TextView appointDurationText;
	TextView appointNumText;
	private TextView clientArrivalText;
	private TextView startTimeLabel; 
	private TextView startTimeText;
	private TextView stayRoomDurationLabel;
	private TextView stayDurationText ;
	private TextView setUpTimeText;
	private TextView cancelTimeText;
	private TextView cancelStayTimeText;
	
	/**
	 * Both title-bar buttons are TextViews, so they show the words 取消 and 保存 instead of an icon.
	 */
	private TextView rightButton;// 右边按钮
	private TextView leftButton;// 左边按钮
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initView, since every findViewById there searches this layout.
		setContentView(R.layout.activity_change_appointment);
		// 初始化界面元素
		initView();
		// 绑定监听事件
		bindClickListeners();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/****
	 * 初始化界面元素
	 */
	private void initView(){
		// 设置标题
		TextView title = getTitleTextView();
		title.setText("修改预约");
		
		// The left slot uses the title bar's text view instead of the back icon, which is hidden
		// below, so the bar reads Cancel on the left and Save on the right.
		leftButton = getTv_my_left();
		rightButton = getRightTextView();
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		
		leftButton.setText("取消");
		rightButton.setText("保存");
		
		// 左边返回按钮不可见
		getLeftImageVew().setVisibility(View.GONE);
		
		// 姓名
		nameText = (TextView) findViewById(R.id.appointment_detail_name);
		// 手机号码
		phoneText = (TextView) findViewById(R.id.appointment_detail_phone);
		// 状态
		statusText = (TextView) findViewById(R.id.appointment_detail_statu);
		
		// 包含标签布局
		roomTypeLayout = (LinearLayout) findViewById(R.id.room_type_content);
		techNoLayout = (LinearLayout) findViewById(R.id.tech_no_content);
		roomNoLayout = (LinearLayout) findViewById(R.id.room_no_content);
		cancleManLayout = (LinearLayout) findViewById(R.id.cancle_man_content);
		appointDurationLayout = (LinearLayout) findViewById(R.id.appoint_duration_content);
		appointNumLayout = (LinearLayout) findViewById(R.id.appoint_num_content);
		clientArrivalLayout = (LinearLayout) findViewById(R.id.client_arrival_content);
		startTimeLayout = (LinearLayout) findViewById(R.id.start_time_content);
		stayRoomDurationLayout = (LinearLayout) findViewById(R.id.stay_room_duration_content);
		endTimeLayout = (LinearLayout) findViewById(R.id.end_time_content);
		setUpTimeLayout = (LinearLayout) findViewById(R.id.set_up_time_content);
		cancelAppointTimeLayout = (LinearLayout) findViewById(R.id.cancel_appoint_time_content);
		cancelStayTimeLayout = (LinearLayout) findViewById(R.id.cancel_stay_time_content);
		
		// 包含文本布局
		roomTypeText = (TextView) findViewById(R.id.room_type_tv);
		techNoText = (TextView) findViewById(R.id.tech_no_tv);
		roomNoText = (TextView) findViewById(R.id.room_no_tv);
		cancleManText = (TextView) findViewById(R.id.cancle_man_tv);
		appointDurationText = (TextView) findViewById(R.id.appoint_duration_tv);
		appointNumText = (TextView) findViewById(R.id.appoint_num_tv);
		clientArrivalText = (TextView) findViewById(R.id.client_arrival_tv);
		startTimeLabel = (TextView) findViewById(R.id.start_time_label);
		startTimeText = (TextView) findViewById(R.id.start_time_tv);
		stayRoomDurationLabel = (TextView) findViewById(R.id.stay_room_duration_label);
		stayDurationText = (TextView) findViewById(R.id.stay_duration_room_tv);
		setUpTimeText = (TextView) findViewById(R.id.set_up_time_tv);
		cancelTimeText = (TextView) findViewById(R.id.cancel_time_tv);
		cancelStayTimeText = (TextView) findViewById(R.id.cancel_stay_time_tv);
		
		
	}
	
	
	/****
	 * 绑定监听事件
	 */
	private void bindClickListeners(){
		// Seven rows get a listener. techNoLayout, cancleManLayout, endTimeLayout,
		// setUpTimeLayout, cancelAppointTimeLayout and cancelStayTimeLayout get none, so taps on
		// those rows do nothing.
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		
		roomTypeLayout.setOnClickListener(this);
		roomNoLayout.setOnClickListener(this);
		appointDurationLayout.setOnClickListener(this);
		appointNumLayout.setOnClickListener(this);
		clientArrivalLayout.setOnClickListener(this);
		startTimeLayout.setOnClickListener(this);
		stayRoomDurationLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Dispatch is by view id, so the last two cases fire only if the views returned by
		// getTv_my_left and getRightTextView carry the ids left_title and tv_my_right.
		switch(view.getId()){
		case R.id.room_type_content:
			ToastMessages.showCustomMessage("修改房间类型");
			break;
		case R.id.room_no_content:
			ToastMessages.showCustomMessage("修改房间号");
			break;
		case R.id.appoint_duration_content:
			ToastMessages.showCustomMessage("修改预约时长");
			break;
		case R.id.client_arrival_content:
			ToastMessages.showCustomMessage("修改客户预抵时间");
			break;
		case R.id.start_time_content:
			ToastMessages.showCustomMessage("留房开始时间");
			break;
		case R.id.stay_room_duration_content:
			ToastMessages.showCustomMessage("留房时长");
			break;
		case R.id.appoint_num_content:
			// The dialog is given six preset choices, "1人" to "6人", and this listener as its last
			// argument; its hint text asks the user to pick one or type a number.
			ChangeAppointmentSubmitListener listener = new ChangeAppointmentSubmitListener(this);
			ArrayList<Object> data = new ArrayList<Object>();
			data.add("1人");
			data.add("2人");
			data.add("3人");
			data.add("4人");
			data.add("5人");
			data.add("6人");
			AlertDialog inputDialog = new InputDialog(this, 
					1, 1, data,
					-1,
					2, 1, "手动输入人数", 
					"请选择或手动输入人数", 
					"", 
					false, 
					true, 
					listener);
			// Anchors the dialog to the bottom of the screen; with BOTTOM gravity, lp.y is an
			// upward offset from the bottom edge, here 20 pixels.
			Window window = inputDialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams lp= window.getAttributes();
			lp.y = 20;
			window.setAttributes(lp);
			inputDialog.show();
			break;
		case R.id.left_title:
			ToastMessages.showCustomMessage("点击取消按钮");
			break;
		case R.id.tv_my_right:
			ToastMessages.showCustomMessage("点击保存按钮");
			break;
			// Any other id, including rows without a case here, is ignored.
			default:
		}
	}
}
