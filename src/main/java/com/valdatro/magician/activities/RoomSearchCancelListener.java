/*
 * Dialog button handler for RoomSearchActivity that dismisses the dialog and makes no call into
 * the activity.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class RoomSearchCancelListener implements android.content.DialogInterface.OnClickListener{

	final RoomSearchActivity activity;
	
	RoomSearchCancelListener(RoomSearchActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
