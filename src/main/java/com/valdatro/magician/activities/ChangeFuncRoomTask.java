/*
 * When run, puts the change-room activity's card-number view into the loading state through its
 * setLoadingState method.
 */
package com.valdatro.magician.activities;

class ChangeFuncRoomTask implements Runnable {

    private final ChangeFuncRoomActivity activity;

    ChangeFuncRoomTask(ChangeFuncRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setLoadingState(true, activity.cardNoView);
    }
}
