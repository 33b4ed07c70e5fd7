/*
 * Popup dismiss handler that unchecks the activity's mDownSelect toggle whenever the popup closes,
 * by any route.
 */
package com.valdatro.magician.activities;

import android.widget.PopupWindow;

/**
 * PopupWindow被消失时的监听类
 */
class OrderDetailPopupDismissListener implements PopupWindow.OnDismissListener{

    final OrderDetailActivity activity;

    OrderDetailPopupDismissListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.mDownSelect.setChecked(false);
    }
}
