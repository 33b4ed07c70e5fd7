/*
 * Confirm button handler: dismisses the dialog first, then asks VerrifyAppointmentFromTechActivity
 * to requestBeginReserve.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class VerifyAppointmentConfirmListener implements DialogInterface.OnClickListener {
    final VerrifyAppointmentFromTechActivity activity;

    VerifyAppointmentConfirmListener(VerrifyAppointmentFromTechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.requestBeginReserve();
    }
}
