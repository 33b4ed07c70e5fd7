/*
 * Bridges AuthDialogListener events to a CheckUserDialog: picking an item closes the dialog's list
 * dialog, then hands the item to the dialog's callback if one is set; the other events do nothing.
 */
package com.valdatro.magician.widget;

import com.valdatro.magician.callbacks.AuthDialogListener;

class AuthDialogClickListener implements AuthDialogListener {
	final CheckUserDialog dialog;
	
	AuthDialogClickListener(CheckUserDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void clickItem(Object item) {
		dialog.checkListDialog.dismiss();
		if (dialog.callback != null) {
			dialog.callback.onAuthOp(item);
		}
	}

	@Override
	public void clickOperation1() {
		
	}

	@Override
	public void clickOperation2() {
		
	}

	@Override
	public void clickItem(int position) {
		
	}

	@Override
	public void clickCancel() {
		
	}
	
}
