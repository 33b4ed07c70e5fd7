/*
 * Follows the owner links from an InsertFeeCallback up to the activity and dismisses its custom
 * loading view.
 */
package com.valdatro.magician.adapter;

class DismissLoadingRunnable implements Runnable {

    final InsertFeeCallback owner;

    DismissLoadingRunnable(InsertFeeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.owner.activity.getCustomLoadingView().dismiss();
    }
}
