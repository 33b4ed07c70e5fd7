/*
 * Runnable that puts the card consumption adapter's loading view into transparent mode 2 and then
 * starts its loading display.
 */
package com.valdatro.magician.adapter;

class ShowLoadingRunnable implements Runnable{

    final CardConsumptionAdapter host;

    ShowLoadingRunnable(CardConsumptionAdapter cardConsumptionAdapter) {
        this.host = cardConsumptionAdapter;
    }

    @Override
    public void run() {
        host.loadingView.setTransparentMode(2);
        host.loadingView.showLoading();
    }
}
