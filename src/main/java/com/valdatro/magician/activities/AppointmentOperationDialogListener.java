/*
 * Handles the positive button of an appointment dialog by closing it and asking the detail
 * activity to cancel the appointment with code 4.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class AppointmentOperationDialogListener implements DialogInterface.OnClickListener {
    final AppointmentDetailActivity.ResultHandler parent;
    final AppointmentDetailActivity activity;

    AppointmentOperationDialogListener(AppointmentDetailActivity.ResultHandler resultHandler, AppointmentDetailActivity appointmentDetailActivity) {
        parent = resultHandler;
        activity = appointmentDetailActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.requestCancel(4);
    }
}
