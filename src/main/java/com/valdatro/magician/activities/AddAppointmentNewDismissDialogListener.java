/*
 * Closes the dialog when one of its buttons is pressed. The activity is stored but not used, so
 * pressing the button has no other effect.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

/**
 * The button index `which` is ignored, so any button this is attached to only dismisses.
 */
class AddAppointmentNewDismissDialogListener implements DialogInterface.OnClickListener {
    final AddAppointmentNewActivity activity;
    AddAppointmentNewDismissDialogListener(AddAppointmentNewActivity addAppointmentNewActivity) {
        this.activity = addAppointmentNewActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
