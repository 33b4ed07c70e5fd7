/*
 * Click handler that calls dissmiss on the owning activity's wp field, leaving the activity itself
 * running rather than finishing it.
 */
package com.valdatro.magician.activities;

import android.view.View;

class CamapanTechSelectCloseListener implements View.OnClickListener {
	final CamapanTechSelectActivity camapanTechSelectActivity;

	CamapanTechSelectCloseListener(CamapanTechSelectActivity camapanTechSelectActivity) {
		this.camapanTechSelectActivity = camapanTechSelectActivity;
	}

	@Override
	public void onClick(View v) {
		camapanTechSelectActivity.wp.dissmiss();
	}
}
