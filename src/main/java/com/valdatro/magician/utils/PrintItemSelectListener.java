/*
 * Dialog listener that passes a picked printer item, with the reprint flag, to
 * PrintManager.setPrinter; the other dialog events are no-ops.
 */
package com.valdatro.magician.utils;

import com.valdatro.magician.bean.PrintItemBean;
import com.valdatro.magician.callbacks.AuthDialogListener;

class PrintItemSelectListener implements AuthDialogListener {
    final PrintManager owner;
    final boolean reprint;

    PrintItemSelectListener(PrintManager printManager, boolean reprint) {
        owner = printManager;
        this.reprint = reprint;
    }

    @Override
    public void clickItem(Object object) {
        // The object must be a PrintItemBean, otherwise the cast throws ClassCastException.
        PrintItemBean printerBean = (PrintItemBean) object;
        owner.setPrinter(printerBean, reprint);
    }

    @Override
    public void clickItem(int which) {
    }

    @Override
    public void clickCancel() {
    }

    @Override
    public void clickOperation1() {
    }

    @Override
    public void clickOperation2() {

    }
}
