/*
 * Dismiss listener for a CardConsumptionDetailsActivity popup; closing the popup runs no code.
 */
package com.valdatro.magician.activities;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final CardConsumptionDetailsActivity activity;

    PopupDismissListener(CardConsumptionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    }
}
