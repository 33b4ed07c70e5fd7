/*
 * Handles a dialog button press by closing the dialog and then asking the owning activity to begin
 * a stay; which button was pressed is ignored.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class AppointmentDialogClickListener implements DialogInterface.OnClickListener {
    final VerrifyAppointmentFromRoomActivity activity;
    AppointmentDialogClickListener(VerrifyAppointmentFromRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the request starts, so it is already closed whatever
        // requestBeginStay does next.
        dialog.dismiss();
        activity.requestBeginStay();
    }
}
