/*
 * Dialog button handler that closes the dialog first and then has the system message screen run
 * its HTTP task.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class SystemMessageDialogListener implements DialogInterface.OnClickListener {
    final SystemMessageActivity activity;

    SystemMessageDialogListener(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.runHttpTask();
    }

}
