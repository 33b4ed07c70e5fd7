/*
 * Runnable that, when run, calls ConsumptionQuerryActivity's toggleSoftKeyBoard with true for
 * keyNoEditText.
 */
package com.valdatro.magician.activities;

class ConsumptionQueryRefreshRunnable implements Runnable {
    final ConsumptionQuerryActivity activity;

    ConsumptionQueryRefreshRunnable(ConsumptionQuerryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toggleSoftKeyBoard(true, activity.keyNoEditText);
    }
}
