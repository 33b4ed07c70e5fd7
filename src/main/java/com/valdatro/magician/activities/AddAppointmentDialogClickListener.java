/*
 * Dialog button listener for the appointment screen: whichever button is pressed, it only
 * dismisses the dialog, and it never reads the activity it holds.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class AddAppointmentDialogClickListener implements DialogInterface.OnClickListener{
	final AddAppointmentNewActivity activity;//外部类实例

	AddAppointmentDialogClickListener(AddAppointmentNewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
