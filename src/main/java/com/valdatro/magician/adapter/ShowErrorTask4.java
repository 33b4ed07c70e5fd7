package com.valdatro.magician.adapter;

/**
 * Shows the owner's error state. owner.loadingView must be assigned before this runs.
 */
class ShowErrorTask4 implements Runnable {

    final UserConsumptionDetailsAdapter owner;

    ShowErrorTask4(UserConsumptionDetailsAdapter owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadingView.showError();
    }
}
