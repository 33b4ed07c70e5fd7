/*
 * Handles a dialog button press for OASystemMessageActivity by dismissing the dialog and then
 * starting the activity's background request, whichever button was pressed.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class OaMessageDismissListener implements DialogInterface.OnClickListener {
    final OASystemMessageActivity activity;

    OaMessageDismissListener(OASystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.requestInBackground();
    }
}
