/*
 * Closes the dialog whose button was pressed and does nothing else, so the activity and its screen
 * stay as they were.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class VerifyAppointmentDismissListener implements DialogInterface.OnClickListener {
	final VerrifyAppointmentFromTechActivity activity;

	VerifyAppointmentDismissListener(VerrifyAppointmentFromTechActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}
}
