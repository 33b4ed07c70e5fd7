/*
 * Dialog button handler whose only effect is to close the dialog. Nothing in the clock room
 * project change activity is sent or changed when it is pressed.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeProjClockRoomPrintDismissListener implements DialogInterface.OnClickListener
{
    final ChangeProjInClockRoomManagerActivity activity;

    ChangeProjClockRoomPrintDismissListener(ChangeProjInClockRoomManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
