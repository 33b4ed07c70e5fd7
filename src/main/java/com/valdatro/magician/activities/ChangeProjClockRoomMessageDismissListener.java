/*
 * Dialog button listener whose only effect is to dismiss the dialog, whatever button index is
 * pressed.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeProjClockRoomMessageDismissListener implements DialogInterface.OnClickListener{

	final ChangeProjInClockRoomManagerActivity activity;
	
	ChangeProjClockRoomMessageDismissListener(ChangeProjInClockRoomManagerActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
