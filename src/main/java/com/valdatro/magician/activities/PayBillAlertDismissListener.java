/*
 * Dialog button handler that dismisses the dialog and then sets the activity's alertDialog field
 * to null.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

/**
 * 消失弹出框的监听者
 */
class PayBillAlertDismissListener implements DialogInterface.OnClickListener{

    final PayBillActivity activity;

    PayBillAlertDismissListener(PayBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // After this, code reading alertDialog finds no dialog reference.
        activity.alertDialog = null;
    }
}
