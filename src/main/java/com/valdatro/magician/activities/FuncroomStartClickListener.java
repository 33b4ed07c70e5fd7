/*
 * Confirm button handler that closes the dialog and asks the function room repository to start the
 * timer of the room currently selected.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class FuncroomStartClickListener implements DialogInterface.OnClickListener {
    final FunctionRoomActivity activity;

    FuncroomStartClickListener(FunctionRoomActivity functionRoomActivity) {
        activity = functionRoomActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
        // selectedRoom must be set before the dialog is confirmed; the screen's handler is passed
        // along with the room id.
        activity.repository.startFuncroomTimer(activity.selectedRoom.getRoom_id(),activity.handler);
    }


}
