/*
 * Dialog callback bound to one pay method: the confirm button calls
 * PayBillActivity.refundOnlinePay with that method's info, while the negative button triggers no
 * action here.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.DialogButtonListener;
import com.valdatro.magician.info.NewPayMethodInfo;

class PayMethodCallbackImpl implements DialogButtonListener {
    final PayBillActivity activity;
    final NewPayMethodInfo info;

    PayMethodCallbackImpl(PayBillActivity activity, NewPayMethodInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onPostBtnClick() {
        activity.refundOnlinePay(info);
    }

    @Override
    public void onNegitiveBtnClick() {
    }
}
