/*
 * Dialog button handler for MainActivity that only dismisses the dialog and makes no call into the
 * activity.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class MainDismissDialogListener implements android.content.DialogInterface.OnClickListener{

	final MainActivity activity;
	
	MainDismissDialogListener(MainActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
