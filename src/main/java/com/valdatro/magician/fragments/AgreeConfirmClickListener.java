/*
 * Sends the approval of one early clock-off request after the user confirms it in the dialog. It
 * reads the request id from the list entry at the stored position, adds the current user's id and
 * status 1, and posts these to the approval endpoint, with the reply going to the owning
 * fragment's readyHandler. Any exception while building or sending the request is logged and shown
 * as a short toast.
 */
package com.valdatro.magician.fragments;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.bean.DownClockCheckBean;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;

import java.util.HashMap;

class AgreeConfirmClickListener implements DialogInterface.OnClickListener {
    final AgreeClickListener clickListener;

    AgreeConfirmClickListener(AgreeClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the request is built, so it closes even when a later step
        // throws.
        dialog.dismiss();

        try {
            HashMap<String, Object> requestParams = new HashMap<>();
            // The entry must be a DownClockCheckBean, and a position the list no longer has ends
            // in the catch below.
            requestParams.put("approve_id", ((DownClockCheckBean)this.clickListener.list.get(this.clickListener.position)).getId());
            requestParams.put("user_id", MagicianUserInfo.getInstance(AppLoader.getInstance()).getUser_id());
            // 1 marks approval, and the disagree path sends 0 to the same endpoint.
            requestParams.put("approve_status", 1);
            HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api/oa/audio.aspx", requestParams, this.clickListener.initializer.owner.readyHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        } catch (Exception e) {
            Log.e("AgreeConfirmClick", "approval request not sent", e);
            Toast.makeText(AppLoader.getInstance(), "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }

    }
}
