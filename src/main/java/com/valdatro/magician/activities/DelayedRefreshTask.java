/*
 * Runnable that asks the PayBillActivity it was built with to query the order state again each
 * time it runs.
 */
package com.valdatro.magician.activities;

class DelayedRefreshTask implements Runnable{
	final PayBillActivity.NetResultHandler callback;
	final PayBillActivity activity;
	DelayedRefreshTask(PayBillActivity.NetResultHandler callback,PayBillActivity activity){
		this.callback=callback;
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.queryOrderState();
	}
}
