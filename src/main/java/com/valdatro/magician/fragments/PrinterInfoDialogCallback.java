package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.DialogButtonListener;

class PrinterInfoDialogCallback implements DialogButtonListener {

    final UnDutyClassPrintCallback callback;

    PrinterInfoDialogCallback(UnDutyClassPrintCallback callback) {
        this.callback = callback;
    }

    /**
     * The positive button reads printer info through the owning fragment, passing false.
     */
    @Override
    public void onPostBtnClick() {
        callback.fragment.printHelper.getPrinterInfo(false);

    }

    /**
     * The negative button does nothing here.
     */
    @Override
    public void onNegitiveBtnClick() {


    }
}
