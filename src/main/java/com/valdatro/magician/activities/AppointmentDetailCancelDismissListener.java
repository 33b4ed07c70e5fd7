/*
 * Dialog button handler that only closes the dialog it belongs to, whichever button index it is
 * given.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

/**
 * 弹出框关闭监听类
 */
class AppointmentDetailCancelDismissListener implements DialogInterface.OnClickListener{

    final AppointmentDetailActivity.ResultHandler activity;

    AppointmentDetailCancelDismissListener(AppointmentDetailActivity.ResultHandler activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing is the whole response; nothing is sent to the activity.
        dialog.dismiss();
    }
}
