/*
 * Switches the host adapter's loading view to its error state; it touches a view, so it has to run
 * on the UI thread.
 */
package com.valdatro.magician.adapter;

class CardConsumptionShowErrorRunnable implements Runnable{
    final CardConsumptionAdapter host;

    CardConsumptionShowErrorRunnable(CardConsumptionAdapter host){
        this.host = host;
    }
    @Override
    public void run() {
        host.loadingView.showError();
    }
}
