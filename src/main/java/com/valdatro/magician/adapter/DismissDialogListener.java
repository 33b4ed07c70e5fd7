/*
 * Closes the dialog whose button was pressed and takes no other action, so the button behaves as a
 * plain cancel.
 */
package com.valdatro.magician.adapter;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final UserConsumptionDetailsAdapter adapter;

    DismissDialogListener(UserConsumptionDetailsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
