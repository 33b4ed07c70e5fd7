/*
 * Dialog button handler for RoomSearchActivity that only closes the dialog when its button is
 * pressed.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class RoomSearchDialogListener implements android.content.DialogInterface.OnClickListener{

	final RoomSearchActivity activity;
	
	RoomSearchDialogListener(RoomSearchActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
