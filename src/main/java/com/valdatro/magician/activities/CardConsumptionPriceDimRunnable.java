/*
 * Runnable that sets the CardConsumptionDetailsActivity window alpha to 0.5, dimming the screen to
 * half opacity each time it runs.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.utils.WindowUtils;

class CardConsumptionPriceDimRunnable implements Runnable {
    final CardConsumptionDetailsActivity activity;

    CardConsumptionPriceDimRunnable(CardConsumptionDetailsActivity outerActivity) {
        this.activity = outerActivity;
    }

    @Override
    public void run() {
        WindowUtils.setWindowAlpha(activity, 0.5f);
    }
}
