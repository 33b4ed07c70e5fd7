/*
 * Popup dismiss listener that sets the hand-card activity's background alpha back to 1, full
 * opacity, once the popup closes.
 */
package com.valdatro.magician.activities;

import android.widget.PopupWindow;

class DistributeCardDismissListener implements PopupWindow.OnDismissListener{

    final DistributeHandCardActivity activity;

    DistributeCardDismissListener(DistributeHandCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.backgroundAlpha(1f);
    }
}
