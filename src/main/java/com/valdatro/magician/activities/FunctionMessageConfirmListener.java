/*
 * Confirm button handler: dismisses the dialog first, then starts FunctionMessageActivity's
 * loadDataInBackground.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class FunctionMessageConfirmListener implements DialogInterface.OnClickListener {
    final FunctionMessageActivity activity;

    FunctionMessageConfirmListener(FunctionMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.loadDataInBackground();
    }
}
