package com.valdatro.magician.activities;

import android.content.DialogInterface;

/**
 * Dialog button that only dismisses the dialog.
 */
class ChangeTechDismissListener2 implements DialogInterface.OnClickListener{
	final ChangeTechQueryActivity activity;
	
	ChangeTechDismissListener2(ChangeTechQueryActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
