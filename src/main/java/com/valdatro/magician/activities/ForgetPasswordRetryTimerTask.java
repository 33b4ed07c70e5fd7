/*
 * Timer task that, on each run, sends an empty message with what 5 to ForgetPasswordActivity's
 * handler, so the response runs on that handler's thread, not the timer's.
 */
package com.valdatro.magician.activities;

import java.util.TimerTask;

class ForgetPasswordRetryTimerTask extends TimerTask {
    final ForgetPasswordActivity.PasswordFlowHandler holder;
    final ForgetPasswordActivity activity;

    ForgetPasswordRetryTimerTask(ForgetPasswordActivity.PasswordFlowHandler holder, ForgetPasswordActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(5);
    }
}
