/*
 * Reload callback that answers a reload request by having the bill-merge fragment repeat its
 * firstTimeLoad.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;

class BillMergeReloader implements ReloadCallback {
    private final BillMergeActivity activity;

    BillMergeReloader(BillMergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        activity.billMergeFragment.firstTimeLoad();
    }
}
