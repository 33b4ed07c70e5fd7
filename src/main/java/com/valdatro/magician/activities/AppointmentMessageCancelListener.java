/*
 * Dialog button listener that only closes the dialog and leaves the appointment message screen as
 * it was.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class AppointmentMessageCancelListener implements
        DialogInterface.OnClickListener {
    final AppointmentMessageActivity activity;

    AppointmentMessageCancelListener(
            AppointmentMessageActivity outerActivity) {
        this.activity = outerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
