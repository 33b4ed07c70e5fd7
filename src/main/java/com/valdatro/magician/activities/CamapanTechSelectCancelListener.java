/*
 * Dialog button handler that closes the clicked dialog and also the activity's customloadingView,
 * so no loading indicator stays on screen after cancelling.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class CamapanTechSelectCancelListener implements DialogInterface.OnClickListener {

	final CamapanTechSelectActivity activity;

	CamapanTechSelectCancelListener(CamapanTechSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.customloadingView.dismiss();
	}

}
