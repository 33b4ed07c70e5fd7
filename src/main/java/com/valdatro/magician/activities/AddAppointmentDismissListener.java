/*
 * Dialog button listener for the add-appointment activity: a click on any button of the dialog
 * just dismisses that dialog.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class AddAppointmentDismissListener implements OnClickListener {
	
	final AddAppointmentNewActivity activity;
	
	AddAppointmentDismissListener(AddAppointmentNewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
	}

}
