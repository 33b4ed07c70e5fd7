/*
 * View click handler that closes the pay bill activity's deposit popup through its dissmiss method
 * and does nothing else.
 */
package com.valdatro.magician.activities;

import android.view.View;

class PayBillDismissClickListener implements View.OnClickListener {

    final PayBillActivity activity;

    PayBillDismissClickListener(PayBillActivity payBillActivity) {
        this.activity = payBillActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.depositPopup.dissmiss();
    }
}
