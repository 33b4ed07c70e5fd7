/*
 * Puts the adapter's loading view into transparent mode 2 before showing its loading state.
 */
package com.valdatro.magician.adapter;

class OASystemMessageShowLoadingTask implements Runnable {
    final OASystemMessageAdapter owner;

    OASystemMessageShowLoadingTask(OASystemMessageAdapter _owner) {
        owner = _owner;
    }

    @Override
    public void run() {
        owner.loadingView.setTransparentMode(2);
        owner.loadingView.showLoading();
    }
}
