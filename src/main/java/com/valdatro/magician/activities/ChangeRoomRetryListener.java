package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeRoomRetryListener implements DialogInterface.OnClickListener {
    final ChangeRoomInClockRoomManagerActivity activity;
    ChangeRoomRetryListener(ChangeRoomInClockRoomManagerActivity changeRoomInClockRoomManagerActivity) {
        this.activity = changeRoomInClockRoomManagerActivity;
    }

    /**
     * Dismisses first, then calls access$4000 on the activity with 1.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ChangeRoomInClockRoomManagerActivity.access$4000(this.activity, 1);
    }
}
