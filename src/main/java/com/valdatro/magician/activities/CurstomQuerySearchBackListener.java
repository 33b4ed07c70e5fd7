/*
 * Click listener that finishes the custom query search activity and so closes that screen.
 */
package com.valdatro.magician.activities;

import android.view.View;

class CurstomQuerySearchBackListener implements View.OnClickListener {

	final CurstomQuerySearchNewActivity activity;

	CurstomQuerySearchBackListener(CurstomQuerySearchNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
