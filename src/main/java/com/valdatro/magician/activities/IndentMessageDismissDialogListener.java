/*
 * Dialog button listener that only dismisses the dialog whose button was clicked, whichever button
 * that was.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class IndentMessageDismissDialogListener implements DialogInterface.OnClickListener {
    final IndentMessageActivity activity;

    IndentMessageDismissDialogListener(IndentMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
