/*
 * Click listener whose only action is calling the order-success activity's translucent-status
 * method.
 */
package com.valdatro.magician.activities;

import android.view.View;

class OrderSuccessClickListener implements View.OnClickListener {
	final OrderSuccessActivity activity;

	OrderSuccessClickListener(OrderSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.applyTranslucentStatus();
	}
}
