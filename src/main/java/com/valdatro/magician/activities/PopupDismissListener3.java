package com.valdatro.magician.activities;

import android.widget.PopupWindow;

class PopupDismissListener3 implements PopupWindow.OnDismissListener {
    final SetCustomTypeActivity activity;

    PopupDismissListener3(SetCustomTypeActivity activityInstance) {
        activity = activityInstance;
    }

    @Override
    public void onDismiss() {
        // Restores full window opacity however the popup was closed.
        activity.backgroundAlpha(1);
    }
}
