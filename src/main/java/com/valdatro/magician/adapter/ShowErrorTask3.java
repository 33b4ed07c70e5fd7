package com.valdatro.magician.adapter;

/**
 * Switches the owner's page state view to its error display when run.
 */
class ShowErrorTask3 implements Runnable {
    final NetResultCallback2 outer;

    ShowErrorTask3(NetResultCallback2 callback) {
        this.outer = callback;
    }

    @Override
    public void run() {
        this.outer.owner.owner.loadingView.showError();
    }
}
