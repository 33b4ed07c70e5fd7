/*
 * Timer task that posts message 1 to the clean member data screen's uiHandler instead of touching
 * the UI from the timer thread.
 */
package com.valdatro.magician.activities;

import java.util.TimerTask;

class CleanMemberDataTimerTask extends TimerTask {
    final CleanMemberDataActivity activity;

    CleanMemberDataTimerTask(CleanMemberDataActivity cleanMemberDataActivity) {
        activity = cleanMemberDataActivity;
    }

    @Override
    public void run() {
        activity.uiHandler.sendEmptyMessage(1);
    }
}
