package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.constants.AppointmentType;

class AddAppointmentTechConfirmListener implements DialogInterface.OnClickListener {
    private final AddAppointmentNewActivity activity;

    AddAppointmentTechConfirmListener(AddAppointmentNewActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Closes the dialog first, then passes the TECH appointment type value to access$5700.
        AddAppointmentNewActivity.access$5700(activity, AppointmentType.TECH.getValue());
    }
}
