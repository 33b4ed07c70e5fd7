/*
 * Dialog button listener that dismisses the dialog it is attached to and does nothing else.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class SettingDismissDialogListener implements DialogInterface.OnClickListener{
	final SettingActivity activity;
	SettingDismissDialogListener(SettingActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
