/*
 * Runnable that shows the error state on the owning adapter's loadingView, which must be set
 * before it runs.
 */
package com.valdatro.magician.adapter;

class UserConsumptionShowErrorTask implements Runnable {

    final UserConsumptionDetailsAdapter owner;

    UserConsumptionShowErrorTask(UserConsumptionDetailsAdapter owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadingView.showError();
    }
}
