/*
 * Timer task that sends message 1 to the countdown handler on each run, so the handler processes
 * it on its own thread.
 */
package com.valdatro.magician.activities;

import java.util.TimerTask;

class PayBillTimerTask2 extends TimerTask
{
    final PayBillActivity activity;

    PayBillTimerTask2(PayBillActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.countdownHandler.sendEmptyMessage(1);
    }
}
