/*
 * Dialog button handler that closes the dialog first and then calls changeRoom with the argument 1
 * on the room-change screen.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeRoomRetryClickListener implements DialogInterface.OnClickListener {
    final ChangeRoomActivity activity;

    ChangeRoomRetryClickListener(ChangeRoomActivity changeRoomActivity) {
        activity = changeRoomActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
        activity.changeRoom(1);
    }
}
