/*
 * Handles a dialog button click by closing the dialog and asking the add-appointment activity to
 * submit a reservation of the room appointment type, whichever button was pressed.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.constants.AppointmentType;

/**
 * Dialog listener to book room.
 */
class AppointmentRoomDialogListener implements DialogInterface.OnClickListener {

    private final AddAppointmentNewActivity activity;

    AppointmentRoomDialogListener(AddAppointmentNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.submitReserve(AppointmentType.ROOM.getValue());
    }
}
