/*
 * Dismissing the popup triggers no action, because onDismiss is empty.
 */
package com.valdatro.magician.activities;

import android.widget.PopupWindow;

class RoomConsumptionDismissListener implements PopupWindow.OnDismissListener {

    private final RoomConsumptionDetailsActivity activity;

    RoomConsumptionDismissListener(RoomConsumptionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    }
}
