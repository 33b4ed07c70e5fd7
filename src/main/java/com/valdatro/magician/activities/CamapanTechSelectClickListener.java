/*
 * Click handler that opens CamapanTechSelectActivity's filter popup on every click of the view it
 * is attached to.
 */
package com.valdatro.magician.activities;

import android.view.View;

class CamapanTechSelectClickListener implements View.OnClickListener{


	final CamapanTechSelectActivity activity;
	
	CamapanTechSelectClickListener(CamapanTechSelectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showFilterPopup();
	}
}
