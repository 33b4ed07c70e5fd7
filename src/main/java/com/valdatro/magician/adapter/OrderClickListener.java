/*
 * Click listener for an unpaid-order row. It opens UserConsumptionDetailsActivity from the
 * adapter's context and passes along the order's hand card number.
 */
package com.valdatro.magician.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.activities.UserConsumptionDetailsActivity;

class OrderClickListener implements android.view.View.OnClickListener {
	final UnpaidOrderAdapter adapter;
	final com.valdatro.magician.bean.UnpaiedOrderBean order;

	/**
	 * The order is captured when the row is bound, so each row's click opens its own order.
	 */
	OrderClickListener(UnpaidOrderAdapter adapter, com.valdatro.magician.bean.UnpaiedOrderBean order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View view) {
		// The details screen reads the row's card under "hand_card_no".
		Intent intent_consumption = new Intent(adapter.context,UserConsumptionDetailsActivity.class);
		intent_consumption.putExtra("hand_card_no", order.getHand_card_no());
		adapter.context.startActivity(intent_consumption);
	}
}
