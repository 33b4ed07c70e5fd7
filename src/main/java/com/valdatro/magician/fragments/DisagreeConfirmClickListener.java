/*
 * Sends the rejection of one early clock-off request after the user confirms it in the dialog. The
 * dialog is dismissed first. Then the request id from the list entry at the stored position, the
 * current user's id and status 0 are posted to the same approval endpoint the agree path uses, and
 * the reply goes to the fragment's readyHandler.
 */
package com.valdatro.magician.fragments;

import android.content.DialogInterface;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.bean.DownClockCheckBean;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;

import java.util.HashMap;

class DisagreeConfirmClickListener implements DialogInterface.OnClickListener {
    final DisagreeClickListener clickListener;

    DisagreeConfirmClickListener(DisagreeClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("approve_id", ((DownClockCheckBean)this.clickListener.list.get(this.clickListener.position)).getId());
        requestParams.put("user_id", MagicianUserInfo.getInstance(AppLoader.getInstance()).getUser_id());
        // 0 marks rejection here, as against 1 for approval.
        requestParams.put("approve_status", 0);
        HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api/oa/audio.aspx", requestParams, this.clickListener.initializer.owner.readyHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }
}
