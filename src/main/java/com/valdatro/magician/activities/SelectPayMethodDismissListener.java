/*
 * Dialog button listener whose only effect is to dismiss the dialog on the pay method selection
 * screen.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class SelectPayMethodDismissListener implements android.content.DialogInterface.OnClickListener{

	final SelectPayMethodActivity activity;
	
	SelectPayMethodDismissListener(SelectPayMethodActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
