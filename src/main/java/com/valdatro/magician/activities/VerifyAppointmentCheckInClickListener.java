/*
 * Check-in click handler for VerrifyAppointmentFromTechActivity. It sets the loading view to
 * transparent mode 2 and calls requestCheckReserve straight away, with no confirmation step.
 */
package com.valdatro.magician.activities;

import android.view.View;

class VerifyAppointmentCheckInClickListener implements View.OnClickListener{

	final VerrifyAppointmentFromTechActivity activity;
	
	VerifyAppointmentCheckInClickListener(
			VerrifyAppointmentFromTechActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.loadingView.setTransparentMode(2);
		activity.requestCheckReserve();
		
	}

}
