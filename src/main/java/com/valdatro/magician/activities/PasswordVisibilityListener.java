package com.valdatro.magician.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final ForgetPasswordActivity activity;

    PasswordVisibilityListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 如果选中，显示密码
        if (isChecked) {
            // Both branches move the cursor to the end after changing how the text is shown. With
            // 8 characters, the selection is set at 8.
            activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
        } else {
            activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
        }
    }
}
