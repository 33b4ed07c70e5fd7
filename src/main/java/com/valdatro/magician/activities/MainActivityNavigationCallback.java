/*
 * Button callbacks for a dialog raised from CollectMoneyPaymentPrintCallback. The positive button
 * asks paymentHelper for the printer list, and the negative one returns to MainActivity.
 */
package com.valdatro.magician.activities;

import android.content.Intent;

import com.valdatro.magician.callbacks.DialogButtonListener;

 class MainActivityNavigationCallback implements DialogButtonListener {

    final CollectMoneyPaymentPrintCallback host;

    MainActivityNavigationCallback(CollectMoneyPaymentPrintCallback mainactivit) {
        host = mainactivit;
    }

    @Override
    public void onPostBtnClick() {

        host.activity.paymentHelper.getPrinterList(false);
    }


    @Override
    public void onNegitiveBtnClick() {

        Intent intent = new Intent(host.activity, com.valdatro.magician.activities.MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and finishes the
        // activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        host.activity.startActivity(intent);

    }
}
