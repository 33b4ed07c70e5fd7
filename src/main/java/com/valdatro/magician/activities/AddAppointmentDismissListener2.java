package com.valdatro.magician.activities;

import android.content.DialogInterface;

/**
 * Negative button of the add-appointment dialog: it only closes the dialog.
 */
class AddAppointmentDismissListener2 implements DialogInterface.OnClickListener {

    private final AddAppointmentNewActivity activity;

    AddAppointmentDismissListener2(AddAppointmentNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
