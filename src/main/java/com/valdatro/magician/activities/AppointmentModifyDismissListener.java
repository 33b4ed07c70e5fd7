/*
 * Dialog button listener built with the appointment-modify activity's handler: a click on any
 * button closes the dialog and does nothing else.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class AppointmentModifyDismissListener implements OnClickListener {

	final AppointmentModifyActivity.ActivityHandler owner;

	AppointmentModifyDismissListener(AppointmentModifyActivity.ActivityHandler owner){
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
	}
	
}
