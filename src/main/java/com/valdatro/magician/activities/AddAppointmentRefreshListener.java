/*
 * Dialog button handler that closes the dialog and asks the add-appointment screen to request its
 * data again.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class AddAppointmentRefreshListener implements DialogInterface.OnClickListener {
    final AddAppointmentActivity.SaveResultHandler callback;
    final AddAppointmentActivity activity;

    AddAppointmentRefreshListener(AddAppointmentActivity.SaveResultHandler callback, AddAppointmentActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The dialog is dismissed before requestData runs, so it is already gone whatever the
        // request then shows.
        activity.requestData(2, 1);
    }
}
