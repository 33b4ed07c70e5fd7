/*
 * Timer task that, on each run, sends empty message 1 to the change-binding activity's
 * countdownHandler, so that handler does the countdown work.
 */
package com.valdatro.magician.activities;

import java.util.TimerTask;

class ChangeBindingTimerTask extends TimerTask{

    final ChangeBindingActivity activity;

    ChangeBindingTimerTask(ChangeBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownHandler.sendEmptyMessage(1);
    }
}
