/*
 * Retry dialog handler that closes the dialog and calls changeTechStatus again with the activity's
 * selectedIndex and selectedStatus, passing 0 as the last argument.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class TechStateRetryDialogListener implements android.content.DialogInterface.OnClickListener{

	final TechStateManagerActivity activity;
	
	TechStateRetryDialogListener(TechStateManagerActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.changeTechStatus(activity.selectedIndex, activity.selectedStatus, 0);
		
	}

}
