package com.valdatro.magician.adapter;

class UserConsumptionShowLoadingTask implements Runnable {

	//外部类实例
	final UserConsumptionDetailsAdapter owner;
	
	UserConsumptionShowLoadingTask(UserConsumptionDetailsAdapter outer) {
        this.owner = outer;
    }
	
    public void run() {
        // Transparent mode 2 is set before the loading view shows, as in
        // FeeSubmitShowLoadingRunnable.
        owner.loadingView.setTransparentMode(2);
		owner.loadingView.showLoading();
    }
}
