/*
 * Button callbacks for a dialog from CollectMoneyPaymentPrintCallback. The positive button
 * requests printer info through paymentHelper.getPrinterInfo(false), and the negative one goes
 * back to an existing MainActivity, clearing what lies above it.
 */
package com.valdatro.magician.activities;

import android.content.Intent;

import com.valdatro.magician.callbacks.DialogButtonListener;

 class MainActivityPrinterCallback implements DialogButtonListener {

    final CollectMoneyPaymentPrintCallback host;

    MainActivityPrinterCallback(CollectMoneyPaymentPrintCallback mainac) {
        host = mainac;
    }

    @Override
    public void onPostBtnClick() {
        host.activity.paymentHelper.getPrinterInfo(false);
    }


    @Override
    public void onNegitiveBtnClick() {

        Intent intent = new Intent(host.activity, com.valdatro.magician.activities.MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        host.activity.startActivity(intent);

    }
}
