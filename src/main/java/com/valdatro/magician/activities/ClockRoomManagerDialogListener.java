/*
 * Dialog button handler that closes the dialog and then asks the clock room manager activity for a
 * tech replacement, passing 1 to requestTechReplace.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ClockRoomManagerDialogListener implements DialogInterface.OnClickListener {

    final ChangeTechClockRoomManagerActivity activity;

    ClockRoomManagerDialogListener(ChangeTechClockRoomManagerActivity changeTechClockRoomManagerActivity) {
        this.activity = changeTechClockRoomManagerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.requestTechReplace(1);
    }
}
