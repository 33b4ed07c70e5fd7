/*
 * Dialog button listener for the main screen that cancels the pending update through
 * updateChecker2, then dismisses the dialog.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class CancelUpdateClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelUpdateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.updateChecker2.cancelUpdate();
        dialog.dismiss();
    }
}
