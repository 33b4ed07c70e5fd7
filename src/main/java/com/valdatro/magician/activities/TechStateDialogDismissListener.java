/*
 * Dialog button handler for TechStateManagerActivity that only dismisses the dialog and makes no
 * further call into the activity.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class TechStateDialogDismissListener implements android.content.DialogInterface.OnClickListener{

	final TechStateManagerActivity activity;
	
	TechStateDialogDismissListener(TechStateManagerActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
