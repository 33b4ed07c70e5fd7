/*
 * Hides the loading view of callback.owner.owner when it is showing; if it is already hidden, run
 * does nothing.
 */
package com.valdatro.magician.adapter;

class FunctionMessageDismissDialogRunnable implements Runnable {

    final MessageReadCallback callback;

    FunctionMessageDismissDialogRunnable(MessageReadCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.owner.owner.loadingView.isShowing())
            callback.owner.owner.loadingView.dismiss();
    }

}
