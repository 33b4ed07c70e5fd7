/*
 * Runnable that calls toggleKeyboard with true for keyNoInput, so the call can be posted to run
 * later.
 */
package com.valdatro.magician.activities;

class UnlockEngineerTask implements Runnable {
    final UnlockEngineerActivity activity;

    UnlockEngineerTask(UnlockEngineerActivity engineerActivity) {
        activity = engineerActivity;
    }

    @Override
    public void run() {
        activity.toggleKeyboard(true, activity.keyNoInput);
    }
}
