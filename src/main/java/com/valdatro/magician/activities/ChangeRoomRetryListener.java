/*
 * Dialog button listener for ChangeRoomInClockRoomManagerActivity. Pressing the button closes the
 * dialog and sends the room change again through the activity's submitChange.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeRoomRetryListener implements DialogInterface.OnClickListener {
    final ChangeRoomInClockRoomManagerActivity activity;
    ChangeRoomRetryListener(ChangeRoomInClockRoomManagerActivity changeRoomInClockRoomManagerActivity) {
        this.activity = changeRoomInClockRoomManagerActivity;
    }

    /**
     * Dismisses first, then submits the change again with the confirm flag 1.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.submitChange(1);
    }
}
