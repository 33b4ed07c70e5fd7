/*
 * Confirm button handler: dismisses the dialog first, then asks ChangeTechClockRoomManagerActivity
 * to request its waiting list, so the request starts only after the dialog is closed.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeTechClockRoomConfirmListener implements DialogInterface.OnClickListener {
    final ChangeTechClockRoomManagerActivity activity;

    ChangeTechClockRoomConfirmListener(ChangeTechClockRoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.requestWaitingList();
    }
}
