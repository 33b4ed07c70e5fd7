package com.valdatro.magician.activities;

import android.content.DialogInterface;

/**
 * Confirm handler for the change-technician dialog.
 */
class ChangeTechConfirmListener2 implements DialogInterface.OnClickListener {
	final ChangeTechAppointmentActivity activity;

	ChangeTechConfirmListener2(ChangeTechAppointmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// Submits the change first, then closes the dialog.
		activity.submitModify();
		dialogInterface.dismiss();
	}
}
