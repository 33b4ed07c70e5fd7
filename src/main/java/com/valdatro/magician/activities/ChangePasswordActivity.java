/*
 * Lets a signed-in user change their password. It builds two masked fields, each with a show/hide
 * checkbox, and checks the input locally when the change button is pressed. It then posts the old
 * and new password together with the stored telephone. The reply goes to ChangePasswordHandler,
 * which turns the returned NetInfo code into a toast and closes the screen only on code 0.
 * initView must run after setContentView, because every view lookup goes through the inflated
 * layout.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 文件名：ChangePasswordActivity
 * 描述：修改密码界面
 */

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Both inputs come from the same row layout, so each is found by its region id first and then
     * by the shared edit_content id; the checkboxes likewise share hint_id.
     */
    EditText oldPasswordInput;
    EditText newPasswordInput;
    private CheckBox oldPasswordToggle;
    private CheckBox newPasswordToggle;

    /**
     * One handler per activity instance, passed to every change request made from this screen.
     */
    private Handler handler = new ChangePasswordHandler(this);

    private static class ChangePasswordHandler extends TypedHandler {

        WeakReference<ChangePasswordActivity> activityRef = null;

        public ChangePasswordHandler(ChangePasswordActivity activity) {
            activityRef = new WeakReference<ChangePasswordActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A null reference means the activity has been collected, so the reply is dropped
            // instead of touching a dead screen.
            ChangePasswordActivity activity = activityRef.get();
            if(activity == null) {
                return;
            }

            // 开始解析
            NetInfo info = (NetInfo) msg.obj;
            // Code 0 is success and closes the screen; 180030701 only shows the old-password
            // message and leaves the form open for a retry; any other code falls through to the
            // generic failure toast.
            if (info.getCode() == 0){
                ToastMessages.showCustomMessage("更改密码成功");
                activity.finish();
            } else if (info.getCode() == 180030701){
                ToastMessages.showCustomMessage("旧密码不正确");
            } else {
                ToastMessages.showCustomMessage("更改密码失败");
            }
        }
    }

    private void initView() {
        setTitleText("更改密码");

        // 设置输入文字
        oldPasswordInput    = (EditText)(this.findViewById(R.id.old_region).findViewById(R.id.edit_content));
        newPasswordInput= (EditText)(this.findViewById(R.id.new_region).findViewById(R.id.edit_content));
        newPasswordToggle = (CheckBox) this.findViewById(R.id.new_region).findViewById(R.id.hint_id);
        oldPasswordToggle = (CheckBox) this.findViewById(R.id.old_region).findViewById(R.id.hint_id);
        newPasswordToggle.setVisibility(View.VISIBLE);
        oldPasswordToggle.setVisibility(View.VISIBLE);

        /** 切换密码是否可见，勾选时显示密码 */
        final class ChangePasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener{
            /**
             * Checked shows the new password as plain text and unchecked masks it again;
             * TYPE_CLASS_TEXT is kept in both cases because the password variations belong to the
             * text class.
             */
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                newPasswordInput.setInputType(isChecked ? (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT): (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT));
            }
        }

        final class ChangePasswordOldVisibilityListener implements CompoundButton.OnCheckedChangeListener{
            /**
             * Same toggle for the old-password field; each listener class is bound to exactly one
             * field.
             */
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                oldPasswordInput.setInputType(isChecked ? (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT): (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT));
            }
        }

        newPasswordToggle.setOnCheckedChangeListener(new ChangePasswordVisibilityListener());
        oldPasswordToggle.setOnCheckedChangeListener(new ChangePasswordOldVisibilityListener());

        { // 设置样式
            int hintColor = this.getResources().getColor(R.color.date_txt_color);
            int contentColor = this.getResources().getColor(R.color.shallow_black);

            oldPasswordInput.setHintTextColor(hintColor);
            newPasswordInput.setHintTextColor(hintColor);
            oldPasswordInput.setTextColor(contentColor);
            newPasswordInput.setTextColor(contentColor);
            oldPasswordInput.setHint("请输入旧密码");
            newPasswordInput.setHint("请输入新的密码");
            // Both fields start masked, and the 20-character cap set below matches the upper bound
            // checked in onClick, so typed input cannot normally exceed it.
            oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            oldPasswordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            newPasswordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }

        { // 设置确认按钮
            Button changeButton = (Button) this.findViewById(R.id.button_change);
            changeButton.setOnClickListener(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        /** 初始化界面 */
        this.initView();
    }

    @Override
    public void onClick(View view) {
        // Input is trimmed before every check, so '  abc123  ' counts as six characters, and
        // leading or trailing spaces are never sent.
        String oldPassword  = oldPasswordInput.getEditableText().toString().trim();
        String newPassword  = newPasswordInput.getEditableText().toString().trim();

        // 判断网络是否正常
        if(!NetworkUtils.isNetworkerConnect()) {
            // The network check runs before any field validation, so with no connection this is
            // the only message, even when the fields are empty.
            ToastMessages.showCustomMessage("当前网络不可用，请检查您的网络设置");
            return;
        }

        // 数据检测
        if(oldPassword.equals("")) {
            // Only the first failing check is shown, in this order: empty old, empty new, old
            // length, new length, then equality; for example, old 'abc' with new 'abcdef' stops at
            // the old-length check.
            ToastMessages.showCustomMessage("请输入旧密码");
        } else if(newPassword.equals("")) {
            ToastMessages.showCustomMessage("请输入新密码");
        } else if(oldPassword.length() > 20 || oldPassword.length() < 6) {
            ToastMessages.showCustomMessage("旧密码长度不足六位，请检查！");
        } else if(newPassword.length() > 20 || newPassword.length() < 6) {
            ToastMessages.showCustomMessage("新密码长度在6-20位！");
        } else if(oldPassword.equals(newPassword)) {
            ToastMessages.showCustomMessage("新旧密码不能一样！");
        } else {
            /** 请求后台更改密码 */
            this.requestChangePassword(oldPassword, newPassword );
        }
    }

    /**
     * 更改密码
     */
    private void requestChangePassword(String oldPassword, String newPassword) {
        // The telephone comes from the stored user info, not the form, so the change applies to
        // the signed-in account.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("telephone", MagicianUserInfo.getInstance(AppLoader.getInstance()).getTelephone());
        map.put("old_pwd", oldPassword);
        map.put("new_pwd", newPassword);

        // The handler passed here casts msg.obj to NetInfo, so each reply it receives must carry a
        // non-null NetInfo.
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api/admininfo/change_pwd.aspx",
                map, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }
}
