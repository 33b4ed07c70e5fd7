/*
 * Dialog button handler that closes the dialog it was clicked in, whichever button was pressed,
 * and leaves the activity as it is.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class VerifyAppointmentDialogClickListener implements DialogInterface.OnClickListener {
	final VerrifyAppointmentFromRoomActivity verifyAppointmentActivity;

	VerifyAppointmentDialogClickListener(VerrifyAppointmentFromRoomActivity verifyAppointmentActivity) {
		this.verifyAppointmentActivity = verifyAppointmentActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
