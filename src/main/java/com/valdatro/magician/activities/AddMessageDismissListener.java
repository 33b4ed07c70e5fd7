/*
 * Dialog button handler for AddMessageActivity that only closes the dialog, leaving the activity
 * and its input as they were.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class AddMessageDismissListener implements DialogInterface.OnClickListener {
    final AddMessageActivity activity;

    AddMessageDismissListener(AddMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
