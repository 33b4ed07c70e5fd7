/*
 * Dialog button handler that closes the dialog, shows the activity's loading view and then calls
 * deleteReserveOrder with -1. This differs from the three-button handler, which passes 0 or 1.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class VerifyLoadingClickListener implements DialogInterface.OnClickListener {

    final VerrifyAppointmentFromTechActivity activity;

    VerifyLoadingClickListener(VerrifyAppointmentFromTechActivity verrifyAppointmentFromTechActivity) {
        this.activity = verrifyAppointmentFromTechActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.loadingView.showLoading();
        activity.deleteReserveOrder(-1);
    }

}
