package com.valdatro.magician.adapter;

class DismissDialogRunnable2 implements Runnable {

	//外部类实例
	final OrderCheckCallback owner;
	
	DismissDialogRunnable2(OrderCheckCallback outer) {
        this.owner = outer;
    }
	
    public void run() {
    	// Closes the dialog reached through owner.parent.owner.
    	owner.parent.owner.loadingView.dismiss();
    }
}
