/*
 * Dismisses the loading view reached through callback.owner.owner when it is showing; a view that
 * is already hidden is left alone.
 */
package com.valdatro.magician.adapter;

class SystemMessageDismissDialogTask implements Runnable {

    final SynResultCallback callback;

    SystemMessageDismissDialogTask(SynResultCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.owner.owner.loadingView.isShowing())
            callback.owner.owner.loadingView.dismiss();
    }
}
