/*
 * Check-in click handler that sets the loading view to transparent mode 2 and shows a confirmation
 * message dialog instead of sending the request at once.
 */
package com.valdatro.magician.activities;

import android.view.View;

class VerifyAppointmentCheckInListener implements View.OnClickListener{

	final VerrifyAppointmentFromTechActivity activity;
	
	VerifyAppointmentCheckInListener(
			VerrifyAppointmentFromTechActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.loadingView.setTransparentMode(2);
		activity.showMessageDialog("您确定要立即留牌吗？");
	}

}
