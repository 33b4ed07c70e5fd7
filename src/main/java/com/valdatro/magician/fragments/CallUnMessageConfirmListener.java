/*
 * Handles the two buttons of the dialog opened by CallUnMessageCompleteClickListener. The positive
 * button calls markHandled(0) on the fragment. The negative button does nothing.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.DialogButtonListener;

class CallUnMessageConfirmListener implements DialogButtonListener {

	final CallUnMessageCompleteClickListener clickListener;
	CallUnMessageConfirmListener(CallUnMessageCompleteClickListener clickListener){
	this.clickListener=clickListener;
	}
	@Override
	public void onPostBtnClick() {
		// Passes 0, where the item listener passes a row's id.
		clickListener.fragment.markHandled(0);
	}

	@Override
	public void onNegitiveBtnClick() {
	}

}
