/*
 * Touch listener that returns true for every event, so each touch counts as handled and the view's
 * own touch handling does not run.
 */
package com.valdatro.magician.activities;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {
	final ProductionActivity activity;

	TouchConsumeListener(ProductionActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}
}
