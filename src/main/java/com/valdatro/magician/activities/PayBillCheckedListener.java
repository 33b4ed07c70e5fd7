/*
 * Resets PayBillActivity's wipeZeroAmount to 0 each time the watched button becomes unchecked.
 * Checking the button leaves the stored amount unchanged.
 */
package com.valdatro.magician.activities;

import android.widget.CompoundButton;

class PayBillCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PayBillActivity activity;
    PayBillCheckedListener(PayBillActivity activity){
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            activity.wipeZeroAmount = 0;
        }
    }
}
