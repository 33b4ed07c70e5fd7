/*
 * When posted and run, this asks the activity to query the order state. The handler passed in is
 * stored but not read by run.
 */
package com.valdatro.magician.activities;

class PayBillRunnable implements Runnable {

    private final PayBillActivity.NetResultHandler handler;

    private final PayBillActivity activity;

    PayBillRunnable(PayBillActivity.NetResultHandler handler, PayBillActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.queryOrderState();

    }
}
