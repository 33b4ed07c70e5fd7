package com.valdatro.magician.activities;

import android.content.DialogInterface;

/**
 * Dialog button that only dismisses the dialog and does nothing else.
 */
class ChangeProjDismissListener2 implements DialogInterface.OnClickListener{

	final ChangeProjInClockRoomManagerActivity activity;
	
	ChangeProjDismissListener2(ChangeProjInClockRoomManagerActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
