/*
 * Click listener for a dialog on the change-room appointment screen. Pressing any of its buttons
 * closes the dialog and changes no state on the activity, so the screen stays as it was.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeRoomAppointmentDismissDialogListener implements DialogInterface.OnClickListener {
    final ChangeRoomAppointmentActivity activity;

    ChangeRoomAppointmentDismissDialogListener(ChangeRoomAppointmentActivity changeRoomAppointmentActivity) {
        activity = changeRoomAppointmentActivity;
    }

    /**
     * Whichever button is pressed, the dialog is only closed.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
