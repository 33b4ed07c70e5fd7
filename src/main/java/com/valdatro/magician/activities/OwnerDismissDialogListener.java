/*
 * Dialog button handler that only dismisses the dialog; the OrderConfirmClickListener it receives
 * is stored in owner.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

 class OwnerDismissDialogListener implements DialogInterface.OnClickListener {

    final OrderConfirmClickListener owner;

    OwnerDismissDialogListener(OrderConfirmClickListener order) {
        owner = order;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
