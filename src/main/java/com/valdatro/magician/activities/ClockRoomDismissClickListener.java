/*
 * View click handler that only closes the activity's popup window through its dissmiss method. The
 * popup field is read at click time, so it must be set by then.
 */
package com.valdatro.magician.activities;

import android.view.View;

class ClockRoomDismissClickListener implements View.OnClickListener {

    final ChangeTechClockRoomManagerActivity activity;

    ClockRoomDismissClickListener(ChangeTechClockRoomManagerActivity changeTechClockRoomManagerActivity) {
        this.activity = changeTechClockRoomManagerActivity;
    }

    @Override
    public void onClick(View v) {
    	activity.popupWindow.dissmiss();
    	
    }
}
