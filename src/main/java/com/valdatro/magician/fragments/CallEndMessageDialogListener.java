/*
 * Answers the delete confirmation dialog: the positive button clears the owning fragment's handled
 * messages, the negative one leaves them.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.DialogButtonListener;

class CallEndMessageDialogListener implements DialogButtonListener {

	CallEndMessageClickListener owner;
	
	CallEndMessageDialogListener(CallEndMessageClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onPostBtnClick() {
		owner.owner.clearCalling();
	}

	@Override
	public void onNegitiveBtnClick() {
		
	}

}
