/*
 * Callback for the member auth dialog on the bill payment screen. Cancel clears the activity's
 * dialog reference. Submit checks both input fields and, when both are filled, runs member auth
 * with the auth and pay types captured at construction. onAuthOp forwards a chosen item's ID and
 * title.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;

import com.valdatro.magician.bean.PrintItemBean;
import com.valdatro.magician.callbacks.CheckCodeCallback;
import com.valdatro.magician.utils.ToastMessages;

class PayBillMemberAuthListener implements CheckCodeCallback {
    final PayBillActivity outer;
    final int authType;
    final int payType;

    PayBillMemberAuthListener(PayBillActivity activity, int authType, int payType) {
        this.outer = activity;
        this.authType = authType;
        this.payType = payType;
    }

    @Override
    public void onNegitiveBtnClick() {
        // The activity's dialog reference is set to null when the dialog is cancelled.
        this.outer.authCodeDialog = null;
    }

    @Override
    public void onPostBtnClick(String[] input) {
        // input[0] holds the phone number and input[1] the password; the phone number is checked first,
        // so only one toast shows.
        if (TextUtils.isEmpty(input[0])) {
            ToastMessages.showCustomMessage("请输入用户手机号");
            // The dialog must still have a focused view here, or getCurrentFocus returns null.
            this.outer.HideSoftInput(this.outer.authCodeDialog.getCurrentFocus().getWindowToken());
        } else if (TextUtils.isEmpty(input[1])) {
            ToastMessages.showCustomMessage("请输入密码");
            this.outer.HideSoftInput(this.outer.authCodeDialog.getCurrentFocus().getWindowToken());
        } else {
            this.outer.RunMemberAuth(this.authType, input[0], input[1], this.payType);
        }
    }

    @Override
    public void onSendCode(String memberNo) {
    }

    @Override
    public void onAuthOp(Object bean) {
        // The bean must be a PrintItemBean, or the cast throws.
        PrintItemBean pBean = (PrintItemBean) bean;
        this.outer.checkAuthSPec(pBean.getId(), pBean.getTitle());
    }
}
