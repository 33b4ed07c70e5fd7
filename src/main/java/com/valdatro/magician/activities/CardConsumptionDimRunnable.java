/*
 * Dims the card consumption screen while its popup is open; CardConsumptionNumPopupDismissListener
 * undoes the dimming when the popup closes.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.utils.WindowUtils;

class CardConsumptionDimRunnable implements Runnable {
    final CardConsumptionDetailsActivity activity;

    CardConsumptionDimRunnable(CardConsumptionDetailsActivity cardConsumptionDetailsActivity) {
        activity = cardConsumptionDetailsActivity;
    }

    /**
     * Dims the window to half opacity. CardConsumptionNumPopupDismissListener restores it to 1.0.
     */
    @Override
    public void run() {
        WindowUtils.setWindowAlpha(activity, 0.5F);
    }
}
