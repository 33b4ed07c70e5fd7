/*
 * Cancel button handler for ChangeTechClockRoomManagerActivity's dialog: it only dismisses the
 * dialog, so no waiting-list request is made.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeTechClockRoomCancelListener implements DialogInterface.OnClickListener {
    final ChangeTechClockRoomManagerActivity activity;

    ChangeTechClockRoomCancelListener(ChangeTechClockRoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
