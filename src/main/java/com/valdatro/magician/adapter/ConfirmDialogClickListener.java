package com.valdatro.magician.adapter;

import android.content.DialogInterface;

/**
 * Confirm button. It forwards the values captured when the dialog was built.
 */
class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final CardConsumptionAdapter owner;
    final int index;
    final String title;
    final String message;
    final int type;

    ConfirmDialogClickListener(CardConsumptionAdapter owner, int index, String title, String message, int type) {
        this.owner = owner;
        this.index = index;
        this.title = title;
        this.message = message;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog closes only after handleConfirm returns. The button index `i` is ignored.
        owner.cancelOrder(index, title, message, type);
        dialogInterface.dismiss();
    }
}
