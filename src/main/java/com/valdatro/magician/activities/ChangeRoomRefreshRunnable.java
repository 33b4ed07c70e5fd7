/*
 * Task that calls the activity's toggleSoftKeyboard with true and its keyNoEdit field, read when
 * the task runs.
 */
package com.valdatro.magician.activities;

/**
 * 切换软键盘
 */
class ChangeRoomRefreshRunnable implements Runnable{

    final ChangeRoomActivity activity;

    ChangeRoomRefreshRunnable(ChangeRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toggleSoftKeyboard(true, activity.keyNoEdit);
    }
}
