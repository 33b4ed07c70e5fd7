package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeProjConfirmListener implements DialogInterface.OnClickListener
{
    final ChangeProjInClockRoomManagerActivity activity1;
    final ChangeProjInClockRoomManagerActivity activity;

    /**
     * The first argument is stored as activity and the second as activity1. Only activity1 is used
     * on click.
     */
    ChangeProjConfirmListener(ChangeProjInClockRoomManagerActivity outerActivity, ChangeProjInClockRoomManagerActivity changeprojinclockroommanageractivity)
    {
        activity = outerActivity;
        activity1 = changeprojinclockroommanageractivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity1.findBackCameraId();
    }
}
