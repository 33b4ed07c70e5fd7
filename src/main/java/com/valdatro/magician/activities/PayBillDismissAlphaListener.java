/*
 * Popup dismiss handler that sets PayBillActivity's window alpha back to 1f, full opacity, when
 * the popup it is attached to closes.
 */
package com.valdatro.magician.activities;

import android.widget.PopupWindow;

import com.valdatro.magician.utils.WindowUtils;

class PayBillDismissAlphaListener implements PopupWindow.OnDismissListener{

	final PayBillActivity activity;
	
	PayBillDismissAlphaListener(PayBillActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		WindowUtils.setWindowAlpha(activity, 1f);
	}

}
