/*
 * Shows the signed-in user's current telephone and, when the bind button is pressed, opens
 * ChangeBindingActivity with the new number typed in the field. The back image and the bind button
 * share one onClick, told apart by view reference and by view id. ChangePhoneBindingHandler reads
 * a NetInfo reply: code 0 opens the same next screen, 131701 shows the hours left before another
 * change, and every other code shows a generic retry toast. The telephone is read in onCreate for
 * display and read again on each onResume.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.AppLog;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;

/**
 * 文件名：ChangePhoneBindingActivity
 * 描述：更换绑定手机号界面
 */

public class ChangePhoneBindingActivity extends BaseActivity implements View.OnClickListener{

    private Handler handler = new ChangePhoneBindingHandler(this);
    private String telephone;
    private String currentTelephone;
    private TextView telephoneText;
    private EditText newPhoneInput;
    private Button bindButton;

    /**
     * 初始化界面
     */
    private void initViews() {
        this.getLeftImageVew().setVisibility(View.VISIBLE);
        this.getLeftImageVew().setOnClickListener(this);
        this.getTitleTextView().setVisibility(View.VISIBLE);
        this.getTitleTextView().setText(R.string.change_phone_binding_title);
        telephoneText = (TextView) findViewById(R.id.user_number);
        newPhoneInput   = (EditText) findViewById(R.id.user_phone_number);
        bindButton      = (Button) findViewById(R.id.button_bind);

        bindButton.setOnClickListener(this);
        // Shows the number read in onCreate, so initViews must run after telephone is assigned.
        telephoneText.setText(this.telephone);
    }

    /**
     * 读取手机号码信息
     */
    private void loadTelephone() {
        // Runs on every resume, so currentTelephone picks up the stored number again after
        // returning from another screen.
        currentTelephone = MagicianUserInfo.getInstance(AppLoader.getInstance()).getTelephone();
    }

    /**
     * 实现点击事件响应
     */
    @Override
    public void onClick(View v) {
        // There is no return after finish, so the click still reaches the id check below, which
        // only acts for button_bind.
        if(v == getLeftImageVew()) {
            this.finish();
        }

        int viewID = v.getId();
        if(viewID == R.id.button_bind) {
            if(NetworkUtils.isNetworkerConnect()) {
                // The field text is passed exactly as typed, with no trimming or checks; an empty
                // field sends an empty new_phone extra.
                Intent uploadIntent = new Intent(ChangePhoneBindingActivity.this, ChangeBindingActivity.class);
                uploadIntent.putExtra("new_phone", this.newPhoneInput.getText().toString());
                this.startActivity(uploadIntent);
            } else {
                ToastMessages.show("TOAST_MSG_NO_NETWORK");
            }
        }
    }

    /*
     * 创建handler来接收返回的消息并处理
     * */
    public static class ChangePhoneBindingHandler extends TypedHandler {
        /**
         * Held per handler, so it points at the activity that created this handler.
         */
        private WeakReference<Activity> activityRef = null;
        /**
         * Accepts any Activity, but handleMessage casts the referent to
         * ChangePhoneBindingActivity, so only that activity should be passed in.
         */
        public ChangePhoneBindingHandler(Activity act) {
            super(act);
            activityRef = new WeakReference<Activity>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            if(activityRef.get() == null) {
                return;
            }

            // 开始解析
            ChangePhoneBindingActivity activity = (ChangePhoneBindingActivity) activityRef.get();
            NetInfo netInfo = (NetInfo) msg.obj;
            // msg.obj must be a non-null NetInfo; the switch routes on its code.
            switch (netInfo.getCode()){
                case 0: { // 成功
                    Intent intent = new Intent(activity, ChangeBindingActivity.class);
                    intent.putExtra("new_phone",activity.newPhoneInput.getText().toString());
                    activity.startActivity(intent);
                }break;
                case 131701:{
                    try {
                        // The data string is parsed as JSON and remain_time is read as hours; for
                        // example, remain_time 5 gives a toast asking to retry in 5 hours, and a
                        // missing key yields 0 through getIntValue.
                        JSONObject dataContent  = JSON.parseObject(netInfo.getData());
                        int time = dataContent.getIntValue("remain_time");
                        Toast.makeText(activity, "请在" + time + "小时后再次更改", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // A parse failure is only logged, so the user sees no message for this
                        // reply.
                        AppLog.e("ChangePhoneBindingActivity", "解析异常信息：" + e);
                    }
                }break;
                // Codes -1 and -2 show the same retry toast as the default branch.
                case -2:
                case -1:{
                    ToastMessages.show("TOAST_MSG_ACTION_EXCEPTION_PLEASE_RETRY");
                }break;
                default:{
                    ToastMessages.show("TOAST_MSG_ACTION_EXCEPTION_PLEASE_RETRY");
                }break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_change_phone_binding);

        // telephone feeds the label in initViews; currentTelephone is read here and read again in
        // onResume.
        this.telephone = MagicianUserInfo.getInstance(AppLoader.getInstance()).getTelephone();
        this.currentTelephone = MagicianUserInfo.getInstance(AppLoader.getInstance()).getTelephone();

        /** 初始化界面 */
        this.initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 读取手机号
        this.loadTelephone();
    }
}
