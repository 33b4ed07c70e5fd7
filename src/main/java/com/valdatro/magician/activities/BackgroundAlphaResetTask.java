/*
 * TimerTask that, when the timer fires, closes the activity's popup window and restores full
 * background opacity by passing 1.0 to backgroundAlpha.
 */
package com.valdatro.magician.activities;

import java.util.TimerTask;

class BackgroundAlphaResetTask extends TimerTask {
    private final DistributeHandCardItemClickListener task;

    BackgroundAlphaResetTask(DistributeHandCardItemClickListener task) {
        this.task = task;
    }

    public void run() {
        task.activity.popupWindow.dismiss();
        task.activity.backgroundAlpha(1.0F);
    }
}
