/*
 * Retries deleting the order from a dialog button: it closes the dialog, shows the activity's
 * loading view and then calls requestDeleteOrder again.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class VerifyRetryListener implements DialogInterface.OnClickListener {
    final VerrifyAppointmentFromRoomActivity activity;

    VerifyRetryListener(VerrifyAppointmentFromRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        activity.loadingView.showLoading();
        activity.requestDeleteOrder();
    }
}
