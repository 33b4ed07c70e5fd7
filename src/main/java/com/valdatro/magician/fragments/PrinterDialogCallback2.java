package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.DialogButtonListener;

class PrinterDialogCallback2 implements DialogButtonListener {

    final UnDutyClassPrintCallback callback;

    PrinterDialogCallback2(UnDutyClassPrintCallback callback) {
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
