/*
 * Timer task that, on each run, sends an empty message with what 5 to ForgetPasswordActivity's
 * handler.
 */
package com.valdatro.magician.activities;

import java.util.TimerTask;

class ForgetPasswordTimerTask extends TimerTask {
    final ForgetPasswordActivity activity;

    ForgetPasswordTimerTask(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(5);
    }
}
