package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.DialogButtonListener;

/**
 * Confirm asks for printer info again with false; cancel does nothing.
 */
class PrintDialogClickListener implements DialogButtonListener {
    final UnDutyClassPrintCallback owner;

    PrintDialogClickListener(UnDutyClassPrintCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPostBtnClick() {
        // Passes false, unlike the auto-print path, which passes true.
        this.owner.fragment.payHelper.getPrinterInfo(false);
    }

    @Override
    public void onNegitiveBtnClick() {
    }
}
