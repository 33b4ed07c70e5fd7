/*
 * Dialog button listener for the room-state screen that closes the clicked dialog whatever the
 * button index.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeRoomStateDismissListener implements DialogInterface.OnClickListener{

    final ChangeRoomStateActivity activity;

    ChangeRoomStateDismissListener(ChangeRoomStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog to close comes from the callback, so one listener can serve any button.
        dialogInterface.dismiss();

    }
}
