/*
 * Dialog button handler that only closes the dialog it was clicked on; onClick does not use the
 * stored activity reference.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeTechAppointmentDismissDialogListener implements DialogInterface.OnClickListener{

	final ChangeTechAppointmentActivity activity;
	ChangeTechAppointmentDismissDialogListener(ChangeTechAppointmentActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
