/*
 * Dismisses the consumption details activity's popup window on click, and does nothing when no
 * popup has been created.
 */
package com.valdatro.magician.activities;

import android.view.View;

// RoomConsumptionDetailsActivity中的点击事件
class RoomDetailsClickListener implements View.OnClickListener {
    final RoomConsumptionDetailsActivity activity;

    RoomDetailsClickListener(RoomConsumptionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null) {
            activity.popupWindow.dissmiss();
        }
    }
}
