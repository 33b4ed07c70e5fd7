/*
 * Dialog button handler built with a SystemMessageActivity. onClick ignores the which index, so
 * every button it is attached to just closes the dialog passed in.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class SystemMessageCancelDialogListener implements DialogInterface.OnClickListener {
    final SystemMessageActivity activity;

    SystemMessageCancelDialogListener(SystemMessageActivity activity) {
        this.activity = activity;
    }

    /**
     * Only dismisses the dialog.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
