package com.valdatro.magician.fragments;

import android.content.DialogInterface;

class RoomAppointmentKeepClickListener implements DialogInterface.OnClickListener {
    final RoomAppointmentMenuItemClickListener owner;

    RoomAppointmentKeepClickListener(RoomAppointmentMenuItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; no request is sent and no state changes.
        dialog.dismiss();
    }
}
