/*
 * Closes the ready money pay dialog when its button is pressed and does nothing else to the
 * payment.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ReadyMoneyDismissListener implements DialogInterface.OnClickListener {
    final ReadyMoneyPayActivity activity;

    ReadyMoneyDismissListener(ReadyMoneyPayActivity readyMoneyPayActivity) {
        activity = readyMoneyPayActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
