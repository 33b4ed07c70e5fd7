/*
 * Dialog button handler that closes the dialog and then finishes the add-appointment activity, so
 * one tap leaves the screen entirely.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class AddAppointmentCloseListener implements DialogInterface.OnClickListener {
	final AddAppointmentNewActivity activity;
	AddAppointmentCloseListener(AddAppointmentNewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
