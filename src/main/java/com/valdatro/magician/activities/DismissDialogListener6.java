package com.valdatro.magician.activities;

import android.content.DialogInterface;

class DismissDialogListener6 implements DialogInterface.OnClickListener{
	final SettingActivity activity;
	DismissDialogListener6(SettingActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only closes the dialog; this button takes no other action.
		dialog.dismiss();
	}
}
