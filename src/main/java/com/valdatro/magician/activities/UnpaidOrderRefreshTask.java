/*
 * Runnable that, when run, calls toggleKeyboard with true on the given order-list activity,
 * passing that activity's keyNoEdit field.
 */
package com.valdatro.magician.activities;

class UnpaidOrderRefreshTask implements Runnable {
    final UnpaiedOrderListActivity activity;
    UnpaidOrderRefreshTask(UnpaiedOrderListActivity activity) { this.activity = activity; }
    public void run() {
        activity.toggleKeyboard(true, activity.keyNoEdit);
    }
}
