/*
 * Confirm handler for the change-room dialog that starts the stay through activity.beginStay and
 * then dismisses the dialog.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeRoomConfirmListener implements DialogInterface.OnClickListener {

    final ChangeRoomAppointmentActivity activity;

    ChangeRoomConfirmListener(ChangeRoomAppointmentActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.beginStay();
        dialog.dismiss();
    }
}
