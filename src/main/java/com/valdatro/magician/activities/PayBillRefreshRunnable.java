/*
 * Runnable for PayBillActivity that, when the amount to pay differs from the fee, unchecks
 * mMolingCK and recalculates the shown prices.
 */
package com.valdatro.magician.activities;

class PayBillRefreshRunnable implements Runnable {
    private final PayBillActivity.NetResultHandler adapter;
    private final PayBillActivity activity;

    PayBillRefreshRunnable(PayBillActivity.NetResultHandler adapter, PayBillActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void run() {
        // When the two amounts are equal it returns at once, leaving the checkbox state and price
        // views unchanged.
        if (activity.orderPayInfo.getGetOrderMoneyDTO().getShouldPay() == activity.orderPayInfo.getGetOrderMoneyDTO()
                .getFee()) {
            return;
        }

        activity.mMolingCK.setChecked(false);
        activity.updatePriceViews();
    }
}
