/*
 * Button listener for VerrifyAppointmentFromRoomActivity dialogs; a press ends the dialog without
 * any request or state change.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class VerrifyAppointmentFromRoomDialogDismissListener implements DialogInterface.OnClickListener {

    final VerrifyAppointmentFromRoomActivity activity;

    VerrifyAppointmentFromRoomDialogDismissListener(VerrifyAppointmentFromRoomActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes the dialog, whichever button was pressed.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing also fires any dismiss listener set on the dialog.
        dialog.dismiss();
    }
}
