/*
 * Sets the activity's background alpha back to 1 whenever its popup is dismissed, whatever closed
 * it.
 */
package com.valdatro.magician.activities;

import android.widget.PopupWindow;

class SetCustomTypePopupDismissListener implements PopupWindow.OnDismissListener {
    final SetCustomTypeActivity activity;

    SetCustomTypePopupDismissListener(SetCustomTypeActivity activityInstance) {
        activity = activityInstance;
    }

    @Override
    public void onDismiss() {
        activity.backgroundAlpha(1);
    }
}
