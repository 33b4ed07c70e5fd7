/*
 * Timer task that closes the paying dialog, resets the poll state to 0, and posts a failure
 * runnable one second later on the network handler. It then reports service state 0 for the online
 * pay order.
 */
package com.valdatro.magician.activities;

import java.util.TimerTask;

class PayBillResetTask extends TimerTask
{
    final PayBillActivity activity;

    PayBillResetTask(PayBillActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if(activity.payingDialog != null)
        {
            activity.payingDialog.dismiss();
            // payingTimer is cleared only when a paying dialog existed.
            activity.payingTimer = null;
        }
        activity.payPollState = 0;
        activity.netHandler.postDelayed(new PayFailRunnable(this), 1000L);
        activity.changeServiceState(activity.onlinePayOrderId, 0);
    }
}
