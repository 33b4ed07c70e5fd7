package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.DialogButtonListener;

/**
 * The positive button calls getPrinterInfo(false) through the owner's fragment. The negative
 * button does nothing.
 */
class PrinterDialogCallback implements DialogButtonListener{

	final UnDutyClassPrintCallback owner;
	PrinterDialogCallback(UnDutyClassPrintCallback context){
		this.owner = context;
	}
	@Override
	public void onPostBtnClick() {
		this.owner.fragment.printHelper.getPrinterInfo(false);
	}

	@Override
	public void onNegitiveBtnClick() {
		
	}
	
}
