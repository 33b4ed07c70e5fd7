package com.valdatro.magician.adapter;

/**
 * Switches the owner's page state view to its error display when run.
 */
class ShowErrorTask3 implements Runnable {
    final UserConsumptionNetResultCallback outer;

    ShowErrorTask3(UserConsumptionNetResultCallback callback) {
        this.outer = callback;
    }

    @Override
    public void run() {
        this.outer.owner.owner.loadingView.showError();
    }
}
