package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.DialogButtonListener;

/**
 * Shown when no printer is chosen: the positive button asks for the shop's printers through the
 * owner's fragment, to choose one. The negative button does nothing.
 */
class PrinterDialogCallback implements DialogButtonListener{

	final UnDutyClassPrintCallback owner;
	PrinterDialogCallback(UnDutyClassPrintCallback owner){
		this.owner = owner;
	}
	@Override
	public void onPostBtnClick() {
		this.owner.fragment.printHelper.getPrinterList(false);
	}

	@Override
	public void onNegitiveBtnClick() {
		
	}
	
}
