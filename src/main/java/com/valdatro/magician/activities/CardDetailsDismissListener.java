/*
 * Restores the card details screen when its popup closes: first the window is made fully opaque,
 * then the soft keyboard is closed after a delay.
 */
package com.valdatro.magician.activities;

import android.widget.PopupWindow;

import com.valdatro.magician.utils.WindowUtils;

class CardDetailsDismissListener implements PopupWindow.OnDismissListener {
    final CardConsumptionDetailsActivity	activity;

    CardDetailsDismissListener(CardConsumptionDetailsActivity cardConsumptionDetailsActivity) {
        activity = cardConsumptionDetailsActivity;
    }
    @Override
    public void onDismiss(){
        // An alpha of 1.0 makes the screen fully opaque again.
        WindowUtils.setWindowAlpha(activity, 1.0f);
        WindowUtils.deylayCloseSoftKeyboard(activity);
    }
}
