package com.valdatro.magician.activities;

import android.content.DialogInterface;

/**
 * 弹出框关闭监听类
 */
class AppointmentDetailDismissListener3 implements DialogInterface.OnClickListener{

    final AppointmentDetailActivity.ResultHandler activity;

    AppointmentDetailDismissListener3(AppointmentDetailActivity.ResultHandler activity) {
        this.activity = activity;
    }

    /**
     * Only closes the dialog; the handler field is never used here.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
