/*
 * Runnable that puts the loading view, reached through the callback's owner chain, into its error
 * state when run.
 */
package com.valdatro.magician.adapter;

class UserConsumptionCancelShowErrorTask implements Runnable {
    final UserConsumptionNetResultCallback outer;

    UserConsumptionCancelShowErrorTask(UserConsumptionNetResultCallback callback) {
        this.outer = callback;
    }

    @Override
    public void run() {
        this.outer.owner.owner.loadingView.showError();
    }
}
