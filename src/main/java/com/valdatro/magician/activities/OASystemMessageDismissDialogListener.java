/*
 * Dialog button listener whose click closes the dialog that raised it, whichever button was
 * pressed.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class OASystemMessageDismissDialogListener implements DialogInterface.OnClickListener {
    final OASystemMessageActivity activity;

    OASystemMessageDismissDialogListener(OASystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
