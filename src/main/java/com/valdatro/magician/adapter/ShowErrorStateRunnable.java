/*
 * Shows the loading view's error state in transparent mode 2. SelectPositionClickListener posts it
 * when no network is available.
 */
package com.valdatro.magician.adapter;

class ShowErrorStateRunnable implements Runnable {

    final SelectPositionClickListener clickListener;

    ShowErrorStateRunnable(SelectPositionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        this.clickListener.adapter.loadingView.setTransparentMode(2);
        this.clickListener.adapter.loadingView.showError();
    }
}
