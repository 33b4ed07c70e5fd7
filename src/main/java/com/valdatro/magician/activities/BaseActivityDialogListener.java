/*
 * Dialog button handler for BaseActivity: it dismisses the dialog and then passes the click to the
 * activity's dialogButtonListener, if one is set.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class BaseActivityDialogListener implements android.content.DialogInterface.OnClickListener{

	final BaseActivity activity;
	
	BaseActivityDialogListener(BaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The listener is read when the button is pressed, not when this handler is built. The
		// call goes to whatever the activity holds at that moment.
		if(activity.dialogButtonListener!=null){
			activity.dialogButtonListener.onclick();
		}
	}

}
