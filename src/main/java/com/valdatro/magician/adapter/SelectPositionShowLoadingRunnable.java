/*
 * Puts the adapter's loading view in transparent mode 2 and shows loading.
 * SelectPositionClickListener posts it before requesting the order check.
 */
package com.valdatro.magician.adapter;

class SelectPositionShowLoadingRunnable implements Runnable {

    final SelectPositionClickListener clickListener;

    SelectPositionShowLoadingRunnable(SelectPositionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        this.clickListener.adapter.loadingView.setTransparentMode(2);
        this.clickListener.adapter.loadingView.showLoading();
    }
}
