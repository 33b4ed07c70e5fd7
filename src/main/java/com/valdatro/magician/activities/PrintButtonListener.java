/*
 * Starts refund receipt printing. Each click stores a new PrintManager reporting to
 * RefundPrintCallback in backupPrintHelper, then asks it for the current printer.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.utils.PrintManager;

class PrintButtonListener implements View.OnClickListener {
    final RefundSuccessActivity activity;

    PrintButtonListener(RefundSuccessActivity refundActivity) {
        activity = refundActivity;
    }

    @Override
    public void onClick(View v) {

        activity. backupPrintHelper = new PrintManager(activity, new RefundPrintCallback(this));
        activity. backupPrintHelper.getPrinterInfo(false);
    }
}
