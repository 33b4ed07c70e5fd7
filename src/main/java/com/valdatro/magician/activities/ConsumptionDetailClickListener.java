/*
 * Click listener that opens the consumption detail screen from the collect-money success screen.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

class ConsumptionDetailClickListener implements View.OnClickListener {
	final CollectMoneySuccessActivity activity;

	ConsumptionDetailClickListener(CollectMoneySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent gotoConsumptionDetail = new Intent(activity, CollectMoneyConsumptionDetailActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses a detail screen already in the task and finishes the
		// screens above it, rather than stacking a second copy.
		gotoConsumptionDetail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(gotoConsumptionDetail);
	}
}
