/*
 * Confirm handler for cancelling an appointment. After the dialog closes it checks the network,
 * shows a translucent loading view and posts a delete request for the detail screen's appointment
 * ID. The reply goes to the detail screen's shared result handler.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;

import java.util.HashMap;

class AppointmentCancelListener implements DialogInterface.OnClickListener {
    final AppointmentDetailActivity activity;

    AppointmentCancelListener(AppointmentDetailActivity outer) {
        activity = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // When the network check fails, the dialog is still closed but no loading view or request
        // follows.
        if (NetworkUtils.checkNetworkWithToast()) {
            activity.mCustomLoadingView.setTransparentMode(2);
            activity.mCustomLoadingView.showLoading();
            HashMap<String, Object> params = new HashMap<>();
            params.put("SubscribeID", activity.detail.getID());
            // An entryType of 0 uses the PreTechDelete endpoint, and any other value uses
            // PerRoomDelete.
            String add = activity.entryType == 0 ? "API.shopManager.PreTechDelete" : "API.shopManager.PerRoomDelete";
            // Type 2 is set on the shared handler before sending, so its next reply can be told
            // apart from other requests it serves.
            activity.resultHandler.setCurrentType(2);
            HttpClientConnector.HttpClientRequestCommon(add, params, activity.resultHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
        }
    }
}
