/*
 * Handles a click on the cancel button: it dismisses the popup window and, if a button callback is
 * set, reports a left-button click with a null argument.
 */
package com.valdatro.magician.widget;

import android.view.View;

class ChargeSuccessCancelClickListener implements View.OnClickListener {

	final ChargeSuccessPopup popup;

	ChargeSuccessCancelClickListener(ChargeSuccessPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.popupWindow.dissmiss();
		if (popup.buttonClickCallback != null) {
			popup.buttonClickCallback.handleLeftButtonClick(null);
		}
	}
}
