/*
 * Dialog button handler for VerrifyAppointmentFromTechActivity that only dismisses the dialog, so
 * no reservation request is made.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class VerifyAppointmentKeepDismissListener implements DialogInterface.OnClickListener {
    final VerrifyAppointmentFromTechActivity activity;

    VerifyAppointmentKeepDismissListener(VerrifyAppointmentFromTechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
