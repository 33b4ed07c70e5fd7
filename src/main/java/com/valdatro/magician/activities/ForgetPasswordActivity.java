/*
 * Password-reset screen where the user enters a shop code, phone number, SMS code and new
 * password, each field capped at a fixed length. Requesting a code validates the shop code and
 * phone, sends them with the device MAC through one operation, and disables the button; a code-0
 * result on message 1 starts a one-second Timer, and message 5 counts the button down from 60.
 * Submitting validates all four fields and sends them through a second operation. A code-0 result
 * on message 3 supplies a token, which is passed with the stored phone, password and shop code to
 * a third operation, and message 4 reports the final outcome.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.R;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.callbacks.DataOperation;
import com.valdatro.magician.utils.AdminAuthCallback;
import com.valdatro.magician.utils.AuthCodeChecker;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.NewPasswordOperation;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private Button authCodeButton;
    private String authCode;
    private DataOperation authCodePresenter;
    /**
     * Task driving the countdown. A java.util.TimerTask can be scheduled only once, so after each
     * cancel it is nulled and message 1 builds a new one before scheduling again.
     */
    private TimerTask countdownTask;
    /**
     * Seconds left on the resend countdown. The value 60 doubles as the idle state: message 1 only
     * schedules the timer when it reads 60, and every reset path puts it back to 60.
     */
    private int countdownSeconds;
    /**
     * Shared timer for the countdown. onDestroy cancels and nulls it, and message 1 checks for
     * null, so nothing is scheduled after the screen is gone.
     */
    private Timer countdownTimer;
    EditText passwordEdit;
    /**
     * Receives all network results and countdown ticks; it is created in the constructor so it
     * exists before onCreate hands it to the three operations.
     */
    PasswordFlowHandler handler;
    private DataOperation registerPresenter;
    private NewPasswordOperation passwordOperation;
    private EditText phoneEdit;
    private EditText shopCodeEdit;
    /**
     * Last submitted values. Message 3 reads phone, newPassword and shopCode from here, so they
     * must be set by submitNewPassword before that result is handled.
     */
    private String phone;
    private String shopCode;
    private EditText authCodeEdit;
    private String newPassword;
    private CheckBox showPasswordCheck;

    public ForgetPasswordActivity() {
        handler = new PasswordFlowHandler(this);
        countdownTimer = new Timer();
        countdownSeconds = 60;
        // First countdown task, used the first time message 1 schedules; later runs get a
        // replacement task.
        countdownTask = new ForgetPasswordTimerTask(this);
    }

    private void initView() {
        getTitleTextView().setText("忘记密码");
        getLeftImageVew().setVisibility(View.VISIBLE);
        getLeftImageVew().setOnClickListener(this);
        shopCodeEdit = findViewById(R.id.shopcode_region).findViewById(R.id.edit_content);
        phoneEdit = findViewById(R.id.phone_region).findViewById(R.id.edit_content);
        authCodeEdit = findViewById(R.id.yanzheng_region).findViewById(R.id.edit_content);
        passwordEdit = findViewById(R.id.edit_password).findViewById(R.id.edit_content);
        shopCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        authCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        shopCodeEdit.setHint("请输入注册码");
        shopCodeEdit.setTextSize(14);
        shopCodeEdit.setHintTextColor(getResources().getColor(R.color.text_hint_color5));
        phoneEdit.setHint("请输入手机号");
        phoneEdit.setTextSize(14);
        phoneEdit.setHintTextColor(getResources().getColor(R.color.text_hint_color5));
        authCodeEdit.setHint("请输入验证码");
        authCodeEdit.setTextSize(14);
        authCodeEdit.setHintTextColor(getResources().getColor(R.color.text_hint_color5));
        passwordEdit.setHint("请输入新密码");
        passwordEdit.setTextSize(14);
        passwordEdit.setHintTextColor(getResources().getColor(R.color.text_hint_color5));
        // Length caps are shop code 10, phone 11, SMS code 6 and password 20 characters; the
        // submit checks repeat the shop code and password limits.
        shopCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        authCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        authCodeButton = findViewById(R.id.btn_authcode);
        Button button = findViewById(R.id.btn_commit);
        authCodeButton.setOnClickListener(this);
        button.setOnClickListener(this);
        // Checkbox inside the password row, wired to a listener that reacts to its checked state.
        showPasswordCheck = findViewById(R.id.edit_password).findViewById(R.id.hint_id);
        showPasswordCheck.setVisibility(View.VISIBLE);
        showPasswordCheck.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
    }

    @Override
    public void onClick(View v) {
        // The left title image acts as back and closes the screen.
        if (v == getLeftImageVew()) {
            finish();
        } else if (v == getRightTextView()) {
            passwordEdit.getInputType();
        } else if (v.getId() == R.id.btn_authcode) {
            // Both requests are sent only when the connectivity check returns true.
            if (NetworkUtils.checkNetworkWithToast()) {
                requestAuthCode();
            }
        } else if (v.getId() == R.id.btn_commit) {
            if (NetworkUtils.checkNetworkWithToast()) {
                submitNewPassword();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Each operation is given the same handler, which handleMessage dispatches by message
        // code.
        authCodePresenter = new AdminAuthCallback(handler, this);
        registerPresenter = new AuthCodeChecker(handler, this);
        passwordOperation = new NewPasswordOperation(handler, this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and task stops further countdown ticks once the screen is
        // destroyed; nulling them makes message 1 skip scheduling.
        Timer timer = countdownTimer;
        if (timer != null) {
            timer.cancel();
            countdownTimer = null;
        }
        TimerTask timerTask = countdownTask;
        if (timerTask != null) {
            timerTask.cancel();
            countdownTask = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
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

    /**
     * Validates the shop code, then the phone, showing one toast for the first failure; on success
     * it requests an SMS code.
     */
    private void requestAuthCode() {
        shopCode = shopCodeEdit.getEditableText().toString();
        phone = phoneEdit.getEditableText().toString();
        if (shopCode.equals("")) {
            ToastMessages.show("TOAST_MSG_MOBILE_INPUT_REGISTER");
        } else if (shopCode.length() < 0 || shopCode.length() > 10) {
            ToastMessages.show("TOAST_MSG_REGISTER_INVITE_CODE_ERROR");
        } else if (phone.equals("")) {
            ToastMessages.show("TOAST_MSG_MOBILE_INPUT_MOBILE");
        } else if (phone.matches("^(1(([0-9][0-9])|(45)|(47)|(7[6-8])))\\d{8}$")) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("shopcode", shopCode);
            params.put("auth_type", 1);
            params.put("phone_num", phone);
            // auth_type 1 and the device MAC are sent along with the shop code and phone.
            params.put("mac", NetworkUtils.getMac());
            authCodePresenter.OperationGet(params);
            // The button stays unclickable until message 1 either starts the countdown or restores
            // it.
            authCodeButton.setText("正在获取");
            authCodeButton.setClickable(false);
        } else {
            ToastMessages.show("TOAST_MSG_MOBILE_FORMAT_ERROR");
        }
    }

    /**
     * Uses the same shop code and phone checks as requestAuthCode. It then requires a non-empty
     * code and a password of 6–20 characters. The code is checked first; case 3 sends the password.
     */
    private void submitNewPassword() {
        // All four fields are re-read, so the values kept for message 3 match what was submitted.
        authCode = authCodeEdit.getEditableText().toString();
        phone = phoneEdit.getEditableText().toString();
        newPassword = passwordEdit.getEditableText().toString();
        shopCode = shopCodeEdit.getEditableText().toString();
        if (shopCode.equals("")) {
            ToastMessages.show("TOAST_MSG_MOBILE_INPUT_REGISTER");
        } else if (shopCode.length() < 0 || shopCode.length() > 10) {
            ToastMessages.show("TOAST_MSG_REGISTER_INVITE_CODE_ERROR");
        } else if (phone.equals("")) {
            ToastMessages.show("TOAST_MSG_MOBILE_INPUT_MOBILE");
        } else if (phone.matches("^(1(([0-9][0-9])|(45)|(47)|(7[6-8])))\\d{8}$")) {
            if (authCode.equals("")) {
                ToastMessages.show("TOAST_MSG_AUTHCODE_INPUT_AUTHCODE");
            } else if (newPassword.equals("")) {
                ToastMessages.show("TOAST_MSG_LOGON_INPUT_PASSWORD");
            } else if (newPassword.length() < 6 || newPassword.length() > 20) {
                ToastMessages.show("TOAST_MSG_REGISTER_PASSWORD_FORMAT_ERROR");
            } else {
                HashMap<String, Object> params = new HashMap<>();
                params.put("user_no", phone);
                params.put("new_pwd", newPassword);
                params.put("auth_code", authCode);
                params.put("shopcode", shopCode);
                params.put("auth_type", 1);
                registerPresenter.OperationGet(params);
            }
        } else {
            ToastMessages.show("TOAST_MSG_MOBILE_FORMAT_ERROR");
        }
    }

    /**
     * Holds only a weak reference to the screen, so pending messages do not keep a closed activity
     * alive; messages that arrive after it is collected are dropped.
     */
    static class PasswordFlowHandler extends TypedHandler {
        private WeakReference<Activity> activityRef;

        public PasswordFlowHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            ForgetPasswordActivity forget = (ForgetPasswordActivity) activityRef.get();
            switch (msg.what) {
                // A code-0 result carries JSON data whose token replaces the typed SMS code in the
                // password-change request. Other codes map to toasts, with -1 and -2 both shown as
                // a send failure.
                case 3: {
                    NetInfo info = (NetInfo) msg.obj;
                    if (info.getCode() == 0) {
                        JSONObject jsonObject = JSON.parseObject(info.getData());
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("user_no", forget.phone);
                        params.put("new_pwd", forget.newPassword);
                        // The token comes from the result's data field, not from authCodeEdit.
                        params.put("auth_code", jsonObject.getString("token"));
                        params.put("shopcode", forget.shopCode);
                        forget.passwordOperation.OperationGet(params);
                    } else if (info.getCode() == 51001) {
                        ToastMessages.show("TOAST_MSG_AUTHCODE_ERROR");
                    } else if (info.getCode() == -2) {
                        ToastMessages.show("TOAST_MSG_AUTHCODE_SEND_FAIL");
                    } else if (info.getCode() == -1) {
                        ToastMessages.show("TOAST_MSG_AUTHCODE_SEND_FAIL");
                    } else {
                        ToastMessages.show("TOAST_MSG_PASSWORD_OTHER_ERROR");
                    }
                    break;
                }

                // Code 0 starts the countdown and returns, leaving the button disabled. A null
                // result or any other code falls through, which cancels the countdown and
                // re-enables the button.
                case 1: {
                    NetInfo info = (NetInfo) msg.obj;
                    if (info != null) {
                        if (info.getCode() == 0) {
                            // Scheduling only at 60 with a live timer means a second success does
                            // not schedule the same task twice, and nothing happens after
                            // onDestroy.
                            if (forget.countdownSeconds == 60 && forget.countdownTimer != null) {
                                if (forget.countdownTask == null) {
                                    forget.countdownTask = new ForgetPasswordRetryTimerTask(this, forget);
                                }
                                // The first tick fires immediately, then one fires every 1000 ms.
                                forget.countdownTimer.schedule(forget.countdownTask, 0, 1000);
                            }
                            return;
                        } else if (info.getCode() == -2) {
                            ToastMessages.show("TOAST_MSG_AUTHCODE_SEND_FAIL");
                        } else if (info.getCode() == -1) {
                            ToastMessages.show("TOAST_MSG_AUTHCODE_SEND_FAIL");
                        } else if (info.getCode() == 18030301) {
                            ToastMessages.showCustomMessage("验证码不正确!");
                        } else if (info.getCode() == 18030302) {
                            ToastMessages.showCustomMessage("验证码已过期!");
                        } else if (info.getCode() == 18030301) {
                            ToastMessages.showCustomMessage("验证码类型无效!");
                        } else {
                            ToastMessages.show("TOAST_MSG_PASSWORD_OTHER_ERROR");
                        }
                    }
                    // Failure path: cancel any running countdown and restore the button so the
                    // user can retry.
                    if (forget.countdownTask != null) {
                        forget.countdownTask.cancel();
                        forget.countdownTask = null;
                    }
                    forget.countdownSeconds = 60;
                    forget.authCodeButton.setText("获取验证码");
                    forget.authCodeButton.setClickable(true);
                    break;
                }

                // Each tick lowers the count by one, so 60 becomes 59 and shows 59秒, down to 0秒.
                // The next tick finds 0, cancels the task and restores the button, so the button
                // stays locked for about 61 ticks.
                case 5: {
                    // UI updates are skipped while the screen is finishing.
                    if (!forget.isFinishing()) {
                        Button authButton = forget.findViewById(R.id.btn_authcode);
                        if (forget.countdownSeconds > 0) {
                            forget.countdownSeconds--;
                            authButton.setText(forget.countdownSeconds + "秒");
                            authButton.setClickable(false);
                        } else {
                            forget.countdownTask.cancel();
                            forget.countdownTask = null;
                            forget.countdownSeconds = 60;
                            authButton.setText("获取验证码");
                            authButton.setClickable(true);
                        }
                    }
                    break;
                }

                // Only code 0 succeeds, showing a toast and closing the screen; every other code
                // shows the same generic error toast.
                case 4: {
                    NetInfo info = (NetInfo) msg.obj;
                    if (info.getCode() == 0) {
                        ToastMessages.show("TOAST_MSG_PASSWORD_CHANGE_SUCCESS");
                        forget.finish();
                    } else if (info.getCode() == 25002) {
                        ToastMessages.show("TOAST_MSG_PASSWORD_OTHER_ERROR");
                    } else if (info.getCode() == -1) {
                        ToastMessages.show("TOAST_MSG_PASSWORD_OTHER_ERROR");
                    } else if (info.getCode() == -2) {
                        ToastMessages.show("TOAST_MSG_PASSWORD_OTHER_ERROR");
                    } else {
                        ToastMessages.show("TOAST_MSG_PASSWORD_OTHER_ERROR");
                    }
                }
            }
        }
    }
}
