/*
 * Dialog button listener used by the feedback screen that simply dismisses the dialog it belongs
 * to.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final FeedbackActivity activity;

    DismissClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
