package com.valdatro.magician.adapter;

class ShowLoadingTask3 implements Runnable {

	//外部类实例
	final UserConsumptionDetailsAdapter owner;
	
	ShowLoadingTask3(UserConsumptionDetailsAdapter outer) {
        this.owner = outer;
    }
	
    public void run() {
        // Transparent mode 2 is set before the loading view shows, as in ShowLoadingRunnable4.
        owner.loadingView.setTransparentMode(2);
		owner.loadingView.showLoading();
    }
}
