/*
 * When a dialog button is pressed, dismisses the dialog and stops if the network check fails.
 * Otherwise it shows a loading overlay and posts a keep request for the current appointment. The
 * reply is delivered to the activity's shared result handler.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;

import java.util.HashMap;

class AppointmentPreTechKeepDialogListener implements DialogInterface.OnClickListener
{
    final AppointmentDetailActivity activity;
    final AppointmentDetailActivity.ResultHandler detailListener;

    AppointmentPreTechKeepDialogListener(AppointmentDetailActivity.ResultHandler handler, AppointmentDetailActivity activity)
    {
        detailListener = handler;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if(!NetworkUtils.checkNetworkWithToast())
            return;
        activity.mCustomLoadingView.setTransparentMode(2);
        activity.mCustomLoadingView.showLoading();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("SubscribeID", activity.detail.getID());
        hashMap.put("tanClisk", 1);
        // Entry type 0 selects the technician endpoint; every other entry type selects the room
        // endpoint.
        String apiName = activity.entryType == 0 ? "API.shopManager.PreTechSetTechKeep":"API.shopManager.PerRoomSetRoomKeep";
        // Set before sending, so the shared handler already knows which request type the reply
        // belongs to.
        activity.resultHandler.setCurrentType(0);
        HttpClientConnector.HttpClientRequestCommon(apiName, hashMap, activity.resultHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }
}
