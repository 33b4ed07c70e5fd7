/*
 * Dismiss-only handler for a TechnicianOrderFragment dialog button; it closes the dialog and
 * changes no fragment state.
 */
package com.valdatro.magician.fragments;

import android.content.DialogInterface;

class TechnicianOrderDialogListener implements DialogInterface.OnClickListener {

	TechnicianOrderFragment owner;
	
	TechnicianOrderDialogListener(TechnicianOrderFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
