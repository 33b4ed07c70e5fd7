/*
 * Handles picks from a CheckCodeDialog's list dialog. Only the object-based click does anything:
 * it dismisses that list dialog, then passes the picked item to the dialog's callback when one is
 * set.
 */
package com.valdatro.magician.widget;

import com.valdatro.magician.callbacks.AuthDialogListener;

class AuthItemClickListener implements AuthDialogListener {
	final CheckCodeDialog dialog;
	
	AuthItemClickListener(CheckCodeDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void clickItem(int positton) {
		
	}

	@Override
	public void clickItem(Object anything) {
		dialog.listDialog.dismiss();
		if(dialog.callback != null){
			dialog.callback.onAuthOp(anything);
		}
	}

	@Override
	public void clickOperation1() {
		
	}

	@Override
	public void clickOperation2() {
	}

	@Override
	public void clickCancel() {
	}

}
