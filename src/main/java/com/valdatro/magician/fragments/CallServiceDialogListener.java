/*
 * Dismiss-only handler for a CallServiceFragment dialog button; it closes the dialog and changes
 * no fragment state.
 */
package com.valdatro.magician.fragments;

import android.content.DialogInterface;

class CallServiceDialogListener implements DialogInterface.OnClickListener {
	
	CallServiceFragment owner;
	
	CallServiceDialogListener(CallServiceFragment owner){
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();					
	}

}
