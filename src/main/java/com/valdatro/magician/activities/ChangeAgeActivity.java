/*
 * Lets the user change their birthday with a DatePicker, shows the resulting age in years, and
 * posts the new birthday to the profile endpoint. onCreate records today's year, month and day and
 * parses the stored yyyy-MM-dd birthday into birthYear, birthMonth and birthDay; initViews then
 * calls updateAge to show the stored age and set up the picker. Each picker change goes to
 * onDateChanged, which rebuilds selectedBirthday and age. The save button calls saveBirthday, and
 * AgeHandler writes selectedBirthday and age back to MagicianUserInfo when the server answers with
 * code 0. The month fields are kept 1-based, while Calendar and DatePicker use 0-based months.
 */
package com.valdatro.magician.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 事件名称：年龄页
 */
@SuppressLint("SimpleDateFormat") 
public class ChangeAgeActivity extends BaseActivity implements View.OnClickListener,DatePicker.OnDateChangedListener{
	// 年龄
	private TextView ageText;
	// 生日
	private DatePicker datePicker;
	// 右上角
	private TextView rightTextView;
	
	
	// 上次设置的生日
	private String birthday;
	// 当前 年、月、日
	private int currentYear,currentMonth,currentDay;
	// 滚动当前的年、月、日
	private int birthYear,birthMonth,birthDay;
	// 选择完成时生日
	private String selectedBirthday;
	// 计算生日使用
	private Calendar calendar;
	// 生日的年份
	private int parsedYear;
	
	// 年龄
	private int age = 0;
	
	/**
	 * Holds the activity only through a WeakReference, so a request still in flight after the
	 * screen closes does not keep the activity alive, and its reply is then dropped.
	 */
	private Handler handler = new AgeHandler(this);

	/**
	 * 事件：计算年龄
	 */
	@SuppressLint("SimpleDateFormat") 
	private void updateAge(){
		// If the stored birthday is null or not yyyy-MM-dd, parse throws before setTime runs, so
		// calendar still holds today when the catch uses it.
		try {
            String prefBday = birthday;

            Date birthDate = new SimpleDateFormat("yyyy-MM-dd").parse(prefBday);
            // From here on calendar holds the birth date, not today; the picker setup below reads
            // its month and day.
            calendar.setTime(birthDate);
            parsedYear = calendar.get(Calendar.YEAR);

            // The year difference drops by one while this year's birthday is still ahead. For
            // example, current month 3 against birthMonth 7 takes one off, and equal months with
            // currentDay 5 against birthDay 9 does too; birthMonth and birthDay come from
            // onCreate.
            age = currentYear - parsedYear;
            
            if(currentMonth < birthMonth){
            	age--;
            }else if(currentMonth == birthMonth){
            	if(currentDay < birthDay){
            		age--;
            	}
            }
            // Ages of zero or below, such as a birthday later than today, are stored and shown as
            // 0.
            if(age > 0){
            	ageText.setText(age + "岁");
            }else{
            	age = 0;
            	ageText.setText(age + "岁");
            }
            // Calendar.MONTH is 0-based, which is what DatePicker.init takes. If parsing fails,
            // the catch below registers the listener with the current date instead.
            datePicker.init(parsedYear, calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH), this);
            
        } catch (Exception e) {
        	e.printStackTrace();
        	datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
        }
	}
	
	/**
	 * Sets up the title bar and finds the picker and age label; updateAge must run last because it
	 * writes to both of those views.
	 */
	private void initViews(){
		// 左边按钮
		ImageView leftButton = getLeftImageVew();
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		// 标题
		TextView title = getTitleTextView();
		title.setText(R.string.change_age_explain_title);
		// 右边按钮
		rightTextView = getRightTextView();
		rightTextView.setText("保存");
		rightTextView.setVisibility(View.VISIBLE);
		
		datePicker = (DatePicker) this.findViewById(R.id.datepicker);
		
		ageText = (TextView) this.findViewById(R.id.age);
		
		rightTextView.setOnClickListener(this);
		
		updateAge();
	}
	
	@Override
	public void onClick(View v) {
		
		// Saving needs a connection and a date chosen in the picker. selectedBirthday is set only
		// by onDateChanged, so saving without scrolling the picker shows a prompt instead of
		// sending anything.
		if(v == rightTextView){
			// 提交
			if(NetworkUtils.isNetworkerConnect()){
				if(selectedBirthday == null){
					ToastMessages.showCustomMessage("请修改后再保存");
				}else{
					saveBirthday(selectedBirthday);
				}
			}else{
				ToastMessages.show("TOAST_MSG_NO_NETWORK");
			}
		}else if(v == getLeftImageVew()){
			finish();
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_age);
		// 通过该类获取当前时间
		calendar = Calendar.getInstance();
		// 当前年月日
		currentYear = calendar.get(Calendar.YEAR);//当前年份
		// Stored 1-based so that it compares directly with birthMonth in updateAge and
		// onDateChanged.
		currentMonth = calendar.get(Calendar.MONTH)+1;//当前月份
		currentDay = calendar.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
		// 上次设置的日期
		birthday = MagicianUserInfo.getInstance(AppLoader.getInstance()).getBirthday();
		// 解析上次设置的日期
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// A missing or malformed birthday is only printed here, and birthYear, birthMonth and
		// birthDay then stay 0.
		try{
			Calendar birth = Calendar.getInstance();
			birth.setTime(sdf.parse(birthday));
			birthYear = birth.get(Calendar.YEAR);
			birthMonth = birth.get(Calendar.MONTH) + 1;
			birthDay = birth.get(Calendar.DATE);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// 初始化布局
		initViews();
	}
	// 日期改变事件
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		rightTextView.setVisibility(View.VISIBLE);
		
		birthYear = year;
		// DatePicker months are 0-based; adding 1 keeps birthMonth in the same 1-based form as
		// currentMonth.
		birthMonth = monthOfYear + 1;
		birthDay = dayOfMonth;
		// This string has no zero padding, so month 8, day 3 gives "-8-3"; the parse and format
		// below turn it into "-08-03" to match yyyy-MM-dd.
		selectedBirthday = birthYear + "-" + birthMonth + "-" + birthDay;
    	// 统一为 yyyy-MM-dd 格式
    	try{
    		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    		Date date = sdf.parse(selectedBirthday);
    		selectedBirthday = sdf.format(date);
    	} catch (Exception e) {
            Log.e("ChangeAgeActivity", "birthday-------->>" + e);
        }
		
		// Applies the same birthday-not-yet-reached rule as updateAge to the picked date; the
		// result left in age is what AgeHandler stores on success.
		int savedAge = currentYear - birthYear;

        if(currentMonth < birthMonth){
        	savedAge--;
        }else if(currentMonth == birthMonth){
        	if(currentDay < birthDay){
        		savedAge --;
        	}
        }
        age = savedAge;
        if(age > 0){
        	ageText.setText(age + "岁");
        }else{
        	age = 0;
        	ageText.setText("" + 0 + "岁");
        }
	}
	
	/**
	 * 事件：保存生日
	 */
	private void saveBirthday(String birthday){
		try{
			// 通过生日接口提交生日
			MagicianUserInfo.getInstance(AppLoader.getInstance()).getUser_id();
			// Only the birthday is meant to change here; province goes out as an empty string and
			// sex_code as -1.
			String province = "";
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("province", province);
			params.put("birthday", birthday);
			params.put("sex_code",-1);
			
			// The reply is delivered through handler to AgeHandler.handleMessage, which handles it
			// under what 0.
			HttpClientConnector.HttpClientRequestCommon("https://shop.example/api/admininfo/modify_admin_info.aspx", params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
			
		}catch(Exception e){
			handler.sendEmptyMessage(2);
			ToastMessages.show("TOAST_MSG_ACTION_EXCEPTION_PLEASE_RETRY");
			Log.e("ChangeAgeActivity", "saveBirthday-------->>" + e);
		}
	}
	/**
	 * 事件：异步消息类
	 */
	public static class AgeHandler extends TypedHandler {
		private WeakReference<Activity> activityRef;
		public AgeHandler(Activity activity){
			activityRef = new WeakReference<Activity>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			// Returns without doing anything when the activity has already been collected.
			if(activityRef.get() == null){
				return;
			}
			
			ChangeAgeActivity activity = (ChangeAgeActivity) activityRef.get();
			
			// Only what 0 is handled; inside it, the NetInfo code chooses the outcome.
			switch(msg.what){
			case 0:
				// 内容
				NetInfo netInfo = (NetInfo) msg.obj;
				int reqState = netInfo.getCode();
				switch(reqState){
				// Codes -2, -1, 1 and any unlisted code all show the retry toast; only code 2 is
				// reported as a timeout.
				case -2:
				case -1:
					// 操作异常，请重试!
					ToastMessages.show("TOAST_MSG_ACTION_EXCEPTION_PLEASE_RETRY");
					break;
				case 2:
					// 服务器连接时间超时
					ToastMessages.show("TOAST_MSG_SERVER_TIME_OUT");
					break;
				case 1:
					// 操作异常，请重试!
					ToastMessages.show("TOAST_MSG_ACTION_EXCEPTION_PLEASE_RETRY");
					break;
				case 0:
					// 做提交成功操作
					String birthday = activity.selectedBirthday;
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setBirthday(birthday);
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setAge(activity.age);
					// 提示
					ToastMessages.show("TOAST_MSG_SAVE_AGE_SUCCESS");
					// 通知更新
					activity.setResult(2, null);
					// Result code 2, set just above, tells the calling screen that the age changed
					// before this screen closes.
					activity.finish();
					break;
				default:
					// 操作异常，请重试!
					ToastMessages.show("TOAST_MSG_ACTION_EXCEPTION_PLEASE_RETRY");
					break;
				}
			}
		}
	}
}
