/*
 * A Runnable that puts a SelfServiceMessageAdapter page's loading view in transparent mode 2 and
 * shows its loading state.
 */
package com.valdatro.magician.adapter;

class LoadingRunnable implements Runnable {

    final SelfServiceMessageAdapter page;

    LoadingRunnable(SelfServiceMessageAdapter page) {
        this.page = page;
    }

    @Override
    public void run() {
        this.page.loadingView.setTransparentMode(2);
        this.page.loadingView.showLoading();
    }
}
