/*
 * Runnable that dims the pay bill screen by setting its window alpha to 0.5, half opacity, when it
 * runs.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.utils.WindowUtils;

class PayBillDimRunnable implements Runnable {
    final PayBillActivity activity;

    PayBillDimRunnable(PayBillActivity activity) {
        this.activity=activity;
    }
    @Override
    public void run() {
        WindowUtils.setWindowAlpha(activity, 0.5f);
    }
}
