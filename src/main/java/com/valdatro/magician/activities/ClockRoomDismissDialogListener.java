/*
 * Dialog button handler that only dismisses the dialog it was pressed on. The activity reference
 * is kept but not used, so a press leaves activity state unchanged.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ClockRoomDismissDialogListener implements DialogInterface.OnClickListener {

    final ChangeTechClockRoomManagerActivity activity;

    ClockRoomDismissDialogListener(ChangeTechClockRoomManagerActivity changeTechClockRoomManagerActivity) {
        this.activity = changeTechClockRoomManagerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
