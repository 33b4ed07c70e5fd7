/*
 * Handles a click by bringing MainActivity to the front from the detail activity it was built
 * with, instead of stacking a new copy on top.
 */
package com.valdatro.magician.activities;

import android.content.Intent;

import com.valdatro.magician.callbacks.ClickCallback;

/**
 * "返回首页" of the settle-success dialog: goes back to the running MainActivity.
 */
class ReturnHomeClickListener implements ClickCallback {
    final CollectMoneyConsumptionDetailActivity activity;

    ReturnHomeClickListener(CollectMoneyConsumptionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onclick() {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP finishes every activity above an existing MainActivity in the task, and
        // SINGLE_TOP hands this intent to that instance through onNewIntent instead of recreating
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
