/*
 * On the dialog's confirm button, closes the dialog and then, in this order, starts the activity's
 * HTTP task, shows the no-content state on its loading view and refreshes its messages.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class IndentMessageConfirmListener implements DialogInterface.OnClickListener {
    final IndentMessageActivity activity;

    IndentMessageConfirmListener(IndentMessageActivity indentMessageActivity) {
        activity = indentMessageActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startHttpTask();
        activity.loadingView.showNoContent();
        activity.refreshMessages();
    }
}
