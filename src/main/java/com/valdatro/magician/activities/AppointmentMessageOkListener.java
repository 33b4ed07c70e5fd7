/*
 * Dialog confirm listener that closes the dialog first and then starts the activity's work through
 * executeAsyncTask, once for each press.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class AppointmentMessageOkListener
        implements DialogInterface.OnClickListener {
    final AppointmentMessageActivity activity;

    AppointmentMessageOkListener(AppointmentMessageActivity outerActivity) {
        this.activity = outerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.executeAsyncTask();
    }
}
