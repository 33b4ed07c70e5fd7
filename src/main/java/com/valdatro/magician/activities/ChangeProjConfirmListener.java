package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeProjConfirmListener implements DialogInterface.OnClickListener
{
    final ChangeProjInClockRoomManagerActivity targetActivity;
    final ChangeProjInClockRoomManagerActivity activity;

    /**
     * The first argument is stored as activity and the second as targetActivity. Only
     * targetActivity is used on click.
     */
    ChangeProjConfirmListener(ChangeProjInClockRoomManagerActivity outerActivity, ChangeProjInClockRoomManagerActivity targetActivity)
    {
        activity = outerActivity;
        this.targetActivity = targetActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        targetActivity.findBackCameraId();
    }
}
