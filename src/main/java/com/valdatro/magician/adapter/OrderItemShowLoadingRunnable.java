/*
 * Runnable that switches the loading view of the adapter's activity to transparent mode 2 and then
 * shows it; the mode is set before showLoading is called.
 */
package com.valdatro.magician.adapter;

class OrderItemShowLoadingRunnable implements Runnable {
	final OrderItemClickListener owner;

	OrderItemShowLoadingRunnable(OrderItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.adapter.activity.getCustomLoadingView().setTransparentMode(2);
		owner.adapter.activity.getCustomLoadingView().showLoading();
	}
}
