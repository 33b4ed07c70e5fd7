/*
 * Home click handler that returns to MainActivity. CLEAR_TOP with SINGLE_TOP removes the
 * activities above an existing MainActivity and reuses that instance instead of creating a new
 * one.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

class CollectMoneyHomeClickListener implements View.OnClickListener{

	final CollectMoneySuccessActivity activity;
	
	CollectMoneyHomeClickListener(CollectMoneySuccessActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
    	activity.startActivity(intent);
	}

}
