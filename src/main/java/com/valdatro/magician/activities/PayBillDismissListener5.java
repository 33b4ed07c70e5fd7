package com.valdatro.magician.activities;

import android.view.View;

class PayBillDismissListener5 implements View.OnClickListener {

	final PayBillActivity activity;

	PayBillDismissListener5(PayBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes the activity's depositPopup and nothing else.
		activity.depositPopup.dissmiss();
	}

}
