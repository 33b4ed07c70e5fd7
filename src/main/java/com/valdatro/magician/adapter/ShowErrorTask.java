/*
 * UI runnable that puts the loading view of the cancel-order task's owner into its error state.
 */
package com.valdatro.magician.adapter;

class ShowErrorTask implements Runnable {
    final NetResultCallback owner;

    ShowErrorTask(NetResultCallback owner) {
            this.owner = owner;
    }

    @Override
    public void run() {
            this.owner.owner.owner.loadingView.showError();
    }
}
