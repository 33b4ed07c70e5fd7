package com.valdatro.magician.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.activities.UserConsumptionDetailsActivity;

class OrderClickListener implements android.view.View.OnClickListener {
	final UnpaidOrderAdapter adapter;

	OrderClickListener(UnpaidOrderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// No extras are sent, so every row opens the same details screen.
		Intent intent_consumption = new Intent(adapter.context,UserConsumptionDetailsActivity.class);
		adapter.context.startActivity(intent_consumption);
	}
}
