/*
 * Click listener that closes the pay bill screen's deposit popup.
 */
package com.valdatro.magician.activities;

import android.view.View;

class PayBillDepositDismissListener implements View.OnClickListener {

	/**
	 * Owner of depositPopup, read at click time.
	 */
	final PayBillActivity activity;

	PayBillDepositDismissListener(PayBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes the activity's depositPopup and nothing else.
		activity.depositPopup.dissmiss();
	}

}
