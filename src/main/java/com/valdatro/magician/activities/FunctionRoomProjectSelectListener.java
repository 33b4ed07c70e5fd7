/*
 * Dialog button handler that closes the dialog and opens OrderSelectProjectActivity for the
 * activity's selected room.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 项目选择点击监听类
 */
class FunctionRoomProjectSelectListener implements DialogInterface.OnClickListener{

    final FunctionRoomActivity activity;

    FunctionRoomProjectSelectListener(FunctionRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity, OrderSelectProjectActivity.class);
        // Entry type 2 and technician way 1 are passed as fixed values; selectedRoom must be
        // non-null here, since its room number is read.
        intent.putExtra("ENTRY_ACTIVITY_TYPE", 2);
        intent.putExtra("KEY_TECHNICIAN_WAY", 1);
        intent.putExtra("KEY_ROOM_NO", activity.selectedRoom.getRoom_no());
        activity.startActivity(intent);
    }
}
