/*
 * Closes the confirm dialog and sends the service call.
 */
package com.valdatro.magician.fragments;

import android.content.DialogInterface;

class CallServiceConfirmListener implements DialogInterface.OnClickListener {

	CallServiceFragment owner;
	
	CallServiceConfirmListener(CallServiceFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		// selectedIds goes out in its toString() form, with 0 as the second argument.
		owner.callService(owner.selectedIds.toString(), 0);							
	}

}
