/*
 * Dialog button listener whose only effect is to dismiss the dialog it was clicked in, whatever
 * button index arrives.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class AppointmentDetailKeepDismissListener implements DialogInterface.OnClickListener{

	final AppointmentDetailActivity.ResultHandler activity;
	
	AppointmentDetailKeepDismissListener(final AppointmentDetailActivity.ResultHandler activity){
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
