/*
 * Dialog button listener for the change-room screen that only dismisses the dialog and leaves
 * ChangeRoomActivity untouched.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeRoomCancelListener implements DialogInterface.OnClickListener {
    final ChangeRoomActivity activity;

    ChangeRoomCancelListener(ChangeRoomActivity outerActivity) {
        this.activity = outerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
