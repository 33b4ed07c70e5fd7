/*
 * Runnable that puts the given CardConsumptionAdapter's loading view into transparent mode 2 and
 * then shows loading.
 */
package com.valdatro.magician.adapter;

class TransparentLoadingTask implements Runnable {
    final CardConsumptionAdapter adapter;

    TransparentLoadingTask(CardConsumptionAdapter cardConsumptionAdapter) {
        this.adapter = cardConsumptionAdapter;
    }

    @Override
    public void run() {
        adapter.loadingView.setTransparentMode(2);
        adapter.loadingView.showLoading();
    }
}
