/*
 * Close click handler that dismisses PayBillActivity's promotion popup through its dissmiss method
 * on every click.
 */
package com.valdatro.magician.activities;

import android.view.View;

class PayBillCloseClickListener implements View.OnClickListener{

	final PayBillActivity activity;
	
	PayBillCloseClickListener(PayBillActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.promotionPopup.dissmiss();
	}

}
