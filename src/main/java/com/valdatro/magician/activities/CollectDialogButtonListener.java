/*
 * Dialog buttons for the collect-money detail screen. Confirm returns to MainActivity, and the
 * negative button does nothing.
 */
package com.valdatro.magician.activities;

import android.content.Intent;

import com.valdatro.magician.callbacks.DialogButtonListener;

class CollectDialogButtonListener implements DialogButtonListener {
    final CollectMoneyConsumptionDetailActivity activity;
    CollectDialogButtonListener(CollectMoneyConsumptionDetailActivity activity) { this.activity = activity; }
    @Override
    public void onPostBtnClick() {
        Intent intent = new Intent(activity,MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and closes the screens above
        // it rather than stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
    @Override
    public void onNegitiveBtnClick() { }
}
