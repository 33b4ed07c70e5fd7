/*
 * Timer task that, on each run, sends an empty message with what 1 to the payment screen's
 * countdownHandler; the stored holder goes unused.
 */
package com.valdatro.magician.activities;

import java.util.TimerTask;

class PayBillTimerTask extends TimerTask{
	final PayBillActivity.NetResultHandler holder;
	
	final PayBillActivity activity;

	PayBillTimerTask(PayBillActivity.NetResultHandler holder, PayBillActivity activity) {
		super();
		this.holder = holder;
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdownHandler.sendEmptyMessage(1);
	}
	
}
