/*
 * Runnable that hides the loading view reached through two owner links from the message callback
 * handler, only when that view is currently showing.
 */
package com.valdatro.magician.adapter;

class DismissProgressRunnable implements Runnable {

    final MessageCallbackHandler holder;

    DismissProgressRunnable(MessageCallbackHandler messageCallbackHandler) {
        this.holder = messageCallbackHandler;
    }

    @Override
    public void run() {
        if (holder.owner.owner.loadingView.isShowing()) {
            holder.owner.owner.loadingView.dismiss();
        }
    }
}
