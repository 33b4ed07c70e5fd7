/*
 * Handles the password dialog of PayBillActivity. Submit pays with the entered password as type 3,
 * negative clears passwordDialog, and auth ops check the item's id and title. Send-code does
 * nothing here.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;

import com.valdatro.magician.bean.PrintItemBean;
import com.valdatro.magician.callbacks.CheckCodeCallback;
import com.valdatro.magician.utils.ToastMessages;

class PayBillPasswordCallback implements CheckCodeCallback {

	final PayBillActivity activity;

	PayBillPasswordCallback(PayBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAuthOp(Object op) {
		PrintItemBean item = (PrintItemBean) op;
		activity.checkAuthSPec(item.getId(), item.getTitle());
	}

	@Override
	public void onNegitiveBtnClick() {
		activity.passwordDialog = null;
	}

	@Override
	public void onPostBtnClick(String[] password) {
		if (TextUtils.isEmpty(password[0])) {
			ToastMessages.showCustomMessage("请输入密码");
			// Hiding the keyboard reads the window token of the dialog's focused view, so
			// passwordDialog must be non-null and hold focus at this point, or this throws.
			activity.HideSoftInput(activity.passwordDialog.getCurrentFocus()
					.getWindowToken());
		} else {
			// Type 3 carries the password and an empty code, in contrast to the auth callback's
			// type 1, which carries a code and an empty password.
			activity.payOrderMoney(password[0].toString(),
					3, "");
		}
	}

	@Override
	public void onSendCode(String mobile) {
	}

}
