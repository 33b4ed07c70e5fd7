/*
 * Handles the confirm button of the function room dialog by closing it and adding an hour to the
 * room that was captured when the dialog was built.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.info.XuzhongRoomInfo;

class FunctionRoomConfirmListener implements DialogInterface.OnClickListener {
    final FunctionRoomActivity activity;
    final XuzhongRoomInfo info;

    FunctionRoomConfirmListener(FunctionRoomActivity functionRoomActivity, XuzhongRoomInfo xuzhongRoomInfo) {
        activity = functionRoomActivity;
        info = xuzhongRoomInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.addRoomHour(info);
    }
}
