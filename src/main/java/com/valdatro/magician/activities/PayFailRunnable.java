/*
 * Runnable that shows a payment-failed alert on the activity held by its PayBillResetTask.
 */
package com.valdatro.magician.activities;

class PayFailRunnable implements Runnable {
    final PayBillResetTask holder;

    PayFailRunnable(PayBillResetTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.showAlertDialog("支付失败");
    }
}
