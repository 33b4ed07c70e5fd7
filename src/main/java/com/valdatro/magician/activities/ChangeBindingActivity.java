/*
 * Confirms a change of the account's bound phone number to the number passed in the "new_phone"
 * extra. The get-code button posts a code request for that number; on success a java.util.Timer
 * task is scheduled every second, and CountdownHandler counts the button label down from 60 before
 * enabling the button again. The bind button checks the number and the typed code, then posts the
 * old number, the new number and the code; on success the new number is saved in MagicianUserInfo
 * and MainActivity is brought back. Both requests share one BindingResponseHandler, and the
 * request type set just before each call decides how its reply is read.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.AppLog;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangeBindingActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView phoneNumberView;
	private EditText codeInput;
	private Button getCodeButton;
	private String newTelephone, oldTelephone, authCode;	//newTelephone为新的手机号码， oldTelephone为当前的手机号码, authCode为验证码
	private final int REQUEST_SEND_CODE = 0x0B; 		//发送手机验证码
	private final int REQUEST_GET_AUTH = 0x0C; 		//校验验证码
	private final int REQUEST_CHANGE_BINDING = 0x0D; 	//更改绑定

	
	/**
	 * Binds the views and limits input: the code field takes number input of at most 6 characters.
	 * The label ends up as the prefix plus newTelephone, because the later setText replaces the
	 * plain number set first.
	 */
	private void initView() {
		setTitleText("更改绑定");
		phoneNumberView = (TextView) findViewById(R.id.change_phone_number);
		phoneNumberView.setText(newTelephone);
		codeInput = (EditText) findViewById(R.id.change_get_code).findViewById(R.id.edit_content);
		codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		phoneNumberView.setText("变更后的账户为：" + newTelephone);
		phoneNumberView.setTextColor(getResources().getColor(R.color.shallow_black));
		codeInput.setHint(R.string.change_binding_get_security_code);
		codeInput.setHintTextColor(getResources().getColor(R.color.date_txt_color));
		codeInput.setTextColor(getResources().getColor(R.color.shallow_black));
		//设置输入类型
		phoneNumberView.setInputType(InputType.TYPE_CLASS_PHONE);
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeInput.setTextColor(getResources().getColor(R.color.shallow_black));
		phoneNumberView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
		codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		// Both buttons send clicks to onClick, which tells them apart by view id.
		Button submitButton = (Button) findViewById(R.id.button_bind);
		getCodeButton = (Button) findViewById(R.id.get_code_btn);
		submitButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
	}
	
	/**
	 * Bind button: checks the number's format, then that it is not empty, then that a code was
	 * typed, and sends only when NetworkUtils reports a connection. Each failed check shows one
	 * toast and sends nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_bind:
			authCode = codeInput.getText().toString().trim();
			if( !isValidMobile( newTelephone)) {
				ToastMessages.show("TOAST_MSG_BIND_INPUT_MOBILE");
			} else if (newTelephone.equals("")) {
				ToastMessages.show("TOAST_MSG_BIND_INPUT_MOBILE");
			} else if (authCode.equals("")) {
				ToastMessages.show("TOAST_MSG_AUTHCODE_INPUT_AUTHCODE");
			} else {
				if( NetworkUtils.checkNetworkWithToast()) {
					submitChange(newTelephone, authCode);
				}
			}
			break;
			
		case R.id.get_code_btn:
			if( newTelephone.equals("")) {
				ToastMessages.show("TOAST_MSG_BIND_INPUT_MOBILE");
			} else if( !isValidMobile( newTelephone)) {
				ToastMessages.show("TOAST_MSG_MOBILE_FORMAT_ERROR");
			} else {
				if( NetworkUtils.checkNetworkWithToast()) {
					requestAuthCode( newTelephone);
					// The button is disabled and relabelled before any reply arrives, so the code
					// cannot be requested twice. handleAuthCodeResult then either starts the
					// countdown or restores the label and clickability.
					getCodeButton.setText("正在获取");
					getCodeButton.setClickable(false);
				}
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// newTelephone must be read before initView, which displays it. oldTelephone is the number
		// currently stored for the user and is sent as old_telephone.
		newTelephone = getIntent().getStringExtra("new_phone");
		oldTelephone = MagicianUserInfo.getInstance(AppLoader.getInstance()).getTelephone();
		setContentView(R.layout.activity_change_binding);
		initView();
	}

	
	/**
	 * 验证手机号码是否有效
	 * @param mobile
	 */
	private boolean isValidMobile( String mobile) {
		// The first alternative [0-9][0-9] already covers every pair of digits, so the pattern
		// accepts any 11-digit string starting with 1: 13812345678 matches, while 1381234567 (10
		// digits) and 23812345678 do not. The ^ and $ anchors make find() act as a whole-string
		// match.
		String regex = "^(1(([0-9][0-9])|(45)|(47)|(7[6-8])))\\d{8}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(mobile);
		return m.find();
	}
	
	/**
	 * Counts the get-code button down by one for each message with what 1. It holds the activity
	 * weakly so that a queued message does not keep a destroyed activity alive, and it drops
	 * messages once the activity is gone or finishing.
	 */
	public static class CountdownHandler extends Handler{

		private WeakReference<Activity> activityRef;
		public CountdownHandler(Activity act){
			activityRef = new WeakReference<Activity>(act);
		}
		
		@Override
		public void handleMessage(Message msg) {
			ChangeBindingActivity activity = (ChangeBindingActivity) this.activityRef.get();
			if (activity == null) {
				return;
			}

            switch (msg.what) {
                case 1:
                    if (activity.isFinishing()) {
                        return;
                    }

                    Button getCodeButton = (Button) activity.findViewById(R.id.get_code_btn);
                    // Example: at 60 the first message shows "59秒"; after 60 messages the value is
                    // 0, and the next one cancels the task, clears it and resets to 60. That is
                    // the value handleAuthCodeResult requires before it schedules a new countdown.
                    // The button is looked up by id on each tick.
                    if (activity.countdownSeconds > 0) {
                        activity.countdownSeconds --;
                        getCodeButton.setText(activity.countdownSeconds + "秒");
                        getCodeButton.setClickable(false);
                    } else {
                        // The task is set to null because a cancelled TimerTask cannot be
                        // scheduled again; handleAuthCodeResult creates a fresh one when it finds
                        // null.
                        activity.countdownTask.cancel();
                        activity.countdownTask = null;
                        activity.countdownSeconds = 60;
                        getCodeButton.setText("获取验证码");
                        getCodeButton.setClickable(true);
                    }
			    break;
			default:
                break;
            }

		};
		
		
	}
	
	static class BindingResponseHandler extends TypedHandler {

        /**
         * Weak reference, as in CountdownHandler; replies that arrive after the activity has been
         * collected are ignored.
         */
        WeakReference<ChangeBindingActivity> activityRef;

        public BindingResponseHandler(ChangeBindingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Only result code 0 changes state. The stored telephone becomes newTelephone, and
         * MainActivity is started with CLEAR_TOP|SINGLE_TOP, so an existing MainActivity in the
         * task is reused and the activities above it are finished. The listed error codes show
         * toasts; any other code shows nothing.
         */
        private void handleBindResult(ChangeBindingActivity activity, Message msg) {
            NetInfo info = (NetInfo) msg.obj;
            if( info.getCode() == 0) {
                String username = activity.newTelephone;
                MagicianUserInfo.getInstance(AppLoader.getInstance()).setTelephone(username);
                ToastMessages.show("TOAST_MSG_BIND_CHANGE_BINDED_SUCCESS");
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            } else if (info.getCode() == 180030601) {
                ToastMessages.show("TOAST_MSG_REGISTER_AUTHCODE_ERROR");
            } else if (info.getCode() == 180030602) {
                ToastMessages.show("TOAST_MSG_BIND_MOBILE_BINDED");
            } else  if (info.getCode() == -100) {
                ToastMessages.show(info.getMsg());
            }
        }

        /**
         * On code 0 this goes straight on to the change-binding request with the stored old
         * number, new number and code. The other codes show a toast, and any non-zero code not
         * matched earlier shows the server's message.
         */
        private void handleChangeResult(ChangeBindingActivity activity, Message msg) {
            NetInfo info = (NetInfo) msg.obj;
            // 成功校验验证码
            if( info.getCode() == 0) {
                activity.requestChangeBinding(activity.oldTelephone, activity.newTelephone, activity.authCode);
            } else if (info.getCode() == 18030301) { // 验证码错误
                ToastMessages.show("TOAST_MSG_REGISTER_AUTHCODE_ERROR");
            } else if (info.getCode() == 18030302) { // 验证码过期
                ToastMessages.showCustomMessage("验证码已过期");
            } else if (info.getCode() != 0) {
                ToastMessages.showCustomMessage(info.getMsg());
            } else if (info.getCode() == -100) {
                ToastMessages.show(info.getMsg());
            }
        }

        /**
         * Schedules the countdown only when none is running (countdownSeconds still at 60), with
         * no delay and a 1000 ms period. On failure it shows the server message and returns the
         * button to its idle state, cancelling any task so that a later success starts again from
         * 60.
         */
        private void handleAuthCodeResult(ChangeBindingActivity activity, Message msg) {
            NetInfo info = (NetInfo) msg.obj;
            if( info.getCode() == 0) {
                AppLog.e("ChangeBinding", "获取验证码成功");
                if (activity.countdownSeconds == 60 && !activity.isFinishing()) {
                    if (activity.countdownTask == null) {
                        activity.countdownTask = new ChangeBindingRestartTimerTask(this, activity);
                    }
                    activity.countdownTimer.schedule(activity.countdownTask, 0, 1000);
                }

            } else {
                ToastMessages.showCustomMessage(info.getMsg());
                AppLog.e("ChangeBinding", "无法获取验证码");
                if (activity.countdownTask != null) {
                    activity.countdownTask.cancel();
                    activity.countdownTask = null;
                }
                activity.countdownSeconds = 60;
                activity.getCodeButton.setText("获取验证码");
                activity.getCodeButton.setClickable(true);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            ChangeBindingActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }

            // getCurrentType holds the value set just before the latest request, and that value
            // picks which method reads the reply.
            int currentId = getCurrentType();
            if( currentId == activity.REQUEST_SEND_CODE) {
                handleAuthCodeResult(activity, msg);
            } else if (currentId == activity.REQUEST_GET_AUTH) {
                handleChangeResult(activity, msg);
            } else if (currentId == activity.REQUEST_CHANGE_BINDING) {
                handleBindResult(activity, msg);
            }

        }
    }

	/**
	 * 获取验证码
	 * @param newPhone 新的手机号码
	 */
	private void requestAuthCode( String newPhone) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("phone_num", newPhone);
		map.put("auth_type", 2);
		map.put("mac", "");
		// Posts phone_num, auth_type 2 and an empty mac. The type is set before sending so the
		// reply reaches handleAuthCodeResult.
		responseCallback.setCurrentType(REQUEST_SEND_CODE);
		HttpClientConnector.HttpClientRequestCommon(
				"https://service.example/api/admininfo/admin_auth_code.aspx",
				map,
				responseCallback,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1,
				null);	//网络请求 
	}

	/**
	 *提交更改绑定 
	 * @param telephone 新手机号码
	 * @param authCode	验证码
	 */
	private void submitChange( String telephone, String authCode) {
		// The request is built from the fields rather than from the arguments. When called from
		// onClick they carry the same values, since authCode has just been read from the input.
		requestChangeBinding( oldTelephone, newTelephone, this.authCode);
	}
	

	/**
	 * 更改绑定的手机号码
	 * @param oldPhone 	原手机号码
	 * @param newPhone	新手机号码
	 * @param code		获取到的验证码
	 */
	private void requestChangeBinding( String oldPhone, String newPhone, String code) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("old_telephone", oldPhone);
		map.put("new_telephone", newPhone);
		map.put("auth_code", code);
		// Marks the shared handler so the reply goes to handleBindResult.
		responseCallback.setCurrentType(REQUEST_CHANGE_BINDING);
		HttpClientConnector.HttpClientRequestCommon(
				"https://service.example/api/admininfo/change_mobile.aspx",
				map,
				responseCallback,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1,
				null);	//网络请求 

	}

    /**
     * Created during construction, so it exists before any click can send a request. Both requests
     * use this one instance.
     */
    private TypedHandler responseCallback = new BindingResponseHandler(this);

    @Override
    protected void onDestroy() {
        // Timer.cancel stops the timer thread and drops its scheduled task, so no countdown ticks
        // run after the activity is destroyed.
        countdownTimer.cancel();
        super.onDestroy();
    }

    private Timer countdownTimer = new Timer(); // 倒数计时器
    /**
     * Starts as a ChangeBindingTimerTask and is replaced by a ChangeBindingRestartTimerTask after
     * a reset. 60 is both the starting count and the idle marker that handleAuthCodeResult tests.
     */
    private TimerTask countdownTask = new ChangeBindingTimerTask(this); // 倒数计时
    private int countdownSeconds = 60;	

    CountdownHandler countdownHandler = new CountdownHandler(this);

}
