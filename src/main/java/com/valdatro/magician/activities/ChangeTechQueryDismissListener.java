/*
 * Click listener for a dialog on the change-technician query screen. It closes the dialog
 * whichever button was pressed and leaves the activity's state unchanged.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

/**
 * Dialog button that only dismisses the dialog.
 */
class ChangeTechQueryDismissListener implements DialogInterface.OnClickListener{
	final ChangeTechQueryActivity activity;
	
	ChangeTechQueryDismissListener(ChangeTechQueryActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
