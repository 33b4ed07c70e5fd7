/*
 * Timer task for the clean member data screen that posts message 1 to the activity's uiHandler, so
 * the work for it runs on the handler's thread instead of the timer thread.
 */
package com.valdatro.magician.activities;

import java.util.TimerTask;

class CleanMemberDataDelayTask extends TimerTask {
    final CleanMemberDataActivity.NetResultHandler parent;
    final CleanMemberDataActivity activity;

    CleanMemberDataDelayTask(CleanMemberDataActivity.NetResultHandler netResultHandler, CleanMemberDataActivity cleanMemberDataActivity) {
        parent = netResultHandler;
        activity = cleanMemberDataActivity;
    }

    @Override
    public void run() {
        activity.uiHandler.sendEmptyMessage(1);
    }
}
