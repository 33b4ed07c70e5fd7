/*
 * Runs when the card consumption number popup closes: it puts the window back to full opacity and
 * calls deylayCloseSoftKeyboard so the keyboard opened for the popup goes away.
 */
package com.valdatro.magician.activities;

import android.widget.PopupWindow;

import com.valdatro.magician.utils.WindowUtils;

class CardConsumptionNumPopupDismissListener implements PopupWindow.OnDismissListener {
    final CardConsumptionDetailsActivity activity;

    CardConsumptionNumPopupDismissListener(CardConsumptionDetailsActivity cardConsumptionDetailsActivity) {
        activity = cardConsumptionDetailsActivity;
    }

    @Override
    public void onDismiss() {
        WindowUtils.setWindowAlpha(activity, 1.0F);
        WindowUtils.deylayCloseSoftKeyboard(activity);
    }
}
