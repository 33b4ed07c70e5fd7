/*
 * Handles the verification-code dialog of PayBillActivity. Submit pays with the entered code,
 * send-code asks the activity to send one, and negative clears userDialog. Auth ops check the
 * item's id and title.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;

import com.valdatro.magician.bean.PrintItemBean;
import com.valdatro.magician.callbacks.CheckCodeCallback;
import com.valdatro.magician.utils.ToastMessages;

class PayBillAuthCallback implements CheckCodeCallback {

	final PayBillActivity activity;

	PayBillAuthCallback(PayBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAuthOp(Object op) {
		// op must be a PrintItemBean, or this cast throws ClassCastException.
		PrintItemBean item = (PrintItemBean) op;
		activity.checkAuthSPec(item.getId(), item.getTitle());
	}

	@Override
	public void onNegitiveBtnClick() {
		activity.userDialog = null;
	}

	@Override
	public void onPostBtnClick(String[] code) {
		// Only code[0] is read; if it is empty a toast is shown, otherwise payOrderMoney gets an
		// empty first argument, type 1 and the code.
		if (TextUtils.isEmpty(code[0])) {
			ToastMessages.showCustomMessage("请输入验证码");
		} else {
			activity.payOrderMoney("", 1,
					code[0].toString());
		}
	}

	@Override
	public void onSendCode(String mobile) {
		// The mobile argument is not passed on; the activity decides where the code goes.
		activity.sendAuthCode();
	}

}
