/*
 * Positive-button action for PrintResultHandler's dialog: passes 1 to the dialog's callback when
 * one is set; the negative button does nothing.
 */
package com.valdatro.magician.utils;

import com.valdatro.magician.callbacks.DialogButtonListener;

class DialogOkCallback implements DialogButtonListener {
	DialogOkCallback(PrintResultHandler prh){
		this.owner = prh;
	}
	final PrintResultHandler owner;
	@Override
	public void onPostBtnClick() {
		if(owner.dialog.callback!=null){
			owner.dialog.callback.OverOrderPosive(1);
		}
	}

	@Override
	public void onNegitiveBtnClick() {
	}
}
