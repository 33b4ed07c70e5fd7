/*
 * Confirm button handler that closes the dialog and asks the function room repository to stop the
 * timer of the room currently selected.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class FuncroomStopClickListener implements DialogInterface.OnClickListener {

    final FunctionRoomActivity activity;

    FuncroomStopClickListener(FunctionRoomActivity functionRoomActivity) {
        activity = functionRoomActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
        // selectedRoom must be set before the dialog is confirmed; the screen's handler is passed
        // along with the room id.
        activity.repository.stopFuncroomTimer(activity.selectedRoom.getRoom_id(),activity.handler);
    }


}
