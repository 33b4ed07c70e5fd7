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
        // Closes the dialog first, then submits the reserve as the TECH appointment type.
        activity.submitReserve(AppointmentType.TECH.getValue());
    }
}
