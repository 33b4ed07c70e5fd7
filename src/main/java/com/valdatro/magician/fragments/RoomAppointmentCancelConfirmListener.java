package com.valdatro.magician.fragments;

import android.content.DialogInterface;

class RoomAppointmentCancelConfirmListener implements DialogInterface.OnClickListener {
    final RoomAppointmentMenuItemClickListener owner;

    RoomAppointmentCancelConfirmListener(RoomAppointmentMenuItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog, then shows the loading state and cancels the reservation at
        // recordPosition.
        dialog.dismiss();
        this.owner.owner.loadingView.showLoading();
        this.owner.owner.cancelReservation(this.owner.recordPosition);
    }
}
