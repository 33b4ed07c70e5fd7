/*
 * Dialog button handler whose only action is dismissing its dialog, so the owning appointment
 * screen stays exactly as it was.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class AddAppointmentRoomArrivalDismissListener implements DialogInterface.OnClickListener {
    final AddAppointmentNewActivity activity;

    AddAppointmentRoomArrivalDismissListener(AddAppointmentNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
