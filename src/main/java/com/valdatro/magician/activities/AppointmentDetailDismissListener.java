/*
 * Dialog button handler for the appointment detail screen; its click does nothing beyond
 * dismissing the dialog.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class AppointmentDetailDismissListener implements DialogInterface.OnClickListener {
    final AppointmentDetailActivity activity;

    AppointmentDetailDismissListener(AppointmentDetailActivity outer) {
        activity = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
