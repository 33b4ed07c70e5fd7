/*
 * Retries a load in AppointmentModifyActivity when the dialog button is pressed: the dialog
 * closes, and the request is sent again only if the network check passes.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.utils.NetworkUtils;

class DialogRetryListener implements DialogInterface.OnClickListener {
    final AppointmentModifyActivity.ActivityHandler handler;
    final AppointmentModifyActivity activity;

    DialogRetryListener(AppointmentModifyActivity.ActivityHandler handler, AppointmentModifyActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (NetworkUtils.checkNetworkWithToast()) {
            // entryType 0 picks requestData; any other value picks requestData2.
            if (activity.entryType == 0) {
                activity.requestData(2, 1);
            } else {
                activity.requestData2(2, 1);
            }
        }
    }
}
