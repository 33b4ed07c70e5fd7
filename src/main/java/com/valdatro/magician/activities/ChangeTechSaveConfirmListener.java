/*
 * Dialog button listener that, whichever button it is attached to, has the change-technician
 * activity submit its modification and then closes the dialog.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeTechSaveConfirmListener implements DialogInterface.OnClickListener {
	final ChangeTechAppointmentActivity activity;

	ChangeTechSaveConfirmListener(ChangeTechAppointmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		activity.submitModify();
		dialogInterface.dismiss();
	}
}
