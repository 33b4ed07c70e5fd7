/*
 * Dialog button listener that only dismisses the dialog it is attached to; the room-change
 * activity it holds and the button index are not used.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {
    private final ChangeRoomInClockRoomManagerActivity activity;

    DismissOnClickListener(ChangeRoomInClockRoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
