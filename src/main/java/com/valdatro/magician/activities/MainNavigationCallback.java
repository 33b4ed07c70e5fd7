/*
 * Answers the print-receipt question after a payment. Declining returns to MainActivity, and
 * accepting asks the request helper's callback to print the finished order.
 */
package com.valdatro.magician.activities;

import android.content.Intent;

import com.valdatro.magician.callbacks.DialogButtonListener;

/**
 * 是否打印小票的回调接口
 */
class MainNavigationCallback implements DialogButtonListener {
    final CollectMoneyPaymentPrintCallback owner;
    MainNavigationCallback(CollectMoneyPaymentPrintCallback callback) {
        owner = callback;
    }
    @Override
    public void onNegitiveBtnClick() {
        Intent intent = new Intent(owner.activity, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP removes activities above an existing MainActivity and reuses
        // that instance instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        owner.activity.startActivity(intent);
    }

    // 打印小票确认
    @Override
    public void onPostBtnClick() {
        // With no callback set, the confirm click does nothing.
        if (owner.activity.requestHelper.callback != null)
            owner.activity.requestHelper.callback.OverOrderPrint(owner.activity.overOrderInfo);
    }
}
