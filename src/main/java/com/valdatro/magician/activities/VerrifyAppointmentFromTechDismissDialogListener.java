/*
 * Button listener for VerrifyAppointmentFromTechActivity dialogs; pressing any button ends the
 * dialog and starts no request.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

/**
 * Only closes the dialog. The held activity is never read here.
 */
class VerrifyAppointmentFromTechDismissDialogListener implements DialogInterface.OnClickListener {

    final VerrifyAppointmentFromTechActivity activity;

    VerrifyAppointmentFromTechDismissDialogListener(VerrifyAppointmentFromTechActivity verrifyAppointmentFromTechActivity) {
        this.activity = verrifyAppointmentFromTechActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Calling dismiss still triggers any dismiss listener registered on that dialog.
        dialog.dismiss();
    }

}
