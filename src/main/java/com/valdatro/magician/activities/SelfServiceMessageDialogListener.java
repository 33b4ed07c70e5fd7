/*
 * Dialog button handler that dismisses the dialog and then starts loadInBackground on the
 * self-service message screen, whichever button was pressed.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class SelfServiceMessageDialogListener implements DialogInterface.OnClickListener {
    final SelfServiceMessageActivity selfServiceMessageActivity;

    SelfServiceMessageDialogListener(SelfServiceMessageActivity selfServiceMessageActivity) {
        this.selfServiceMessageActivity = selfServiceMessageActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        selfServiceMessageActivity.loadInBackground();
    }
}
