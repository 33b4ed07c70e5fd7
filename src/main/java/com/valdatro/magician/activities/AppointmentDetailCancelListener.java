/*
 * Dialog button handler that closes the dialog and then asks the detail activity to cancel,
 * passing the fixed code 4.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

/**
 * 取消对话框的选择的监听类
 */
class AppointmentDetailCancelListener implements DialogInterface.OnClickListener{

    final AppointmentDetailActivity.ResultHandler listener;
    final AppointmentDetailActivity activity;

    AppointmentDetailCancelListener(AppointmentDetailActivity.ResultHandler listener, AppointmentDetailActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it is already closing when requestCancel starts its
        // work.
        dialog.dismiss();
        activity.requestCancel(4);
    }
}
