/*
 * Runnable that dismisses the loading view, reached through the order-check callback's parent and
 * its owner.
 */
package com.valdatro.magician.adapter;

class OrderCheckDismissDialogRunnable implements Runnable {

	//外部类实例
	final OrderCheckCallback owner;
	
	OrderCheckDismissDialogRunnable(OrderCheckCallback outer) {
        this.owner = outer;
    }
	
    public void run() {
    	owner.parent.owner.loadingView.dismiss();
    }
}
