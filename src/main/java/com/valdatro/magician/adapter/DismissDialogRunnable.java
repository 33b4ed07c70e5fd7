/*
 * Runnable that closes the loading view reached through the cancel callback's task and host, and
 * does nothing when it is not showing.
 */
package com.valdatro.magician.adapter;

class DismissDialogRunnable implements Runnable {

    final CancelOrderCallback holder;

    DismissDialogRunnable(CancelOrderCallback cancelOrderCallback) {
        this.holder = cancelOrderCallback;
    }

    @Override
    public void run() {
        if (holder.cancelTask.host.loadingView.isShowing()) {
            holder.cancelTask.host.loadingView.dismiss();
        }
    }
}
