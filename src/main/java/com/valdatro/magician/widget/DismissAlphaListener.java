/*
 * Dismiss listener for ChangeProjPopup: when the popup closes it sets the activity window's alpha
 * to 1F, so the window is fully opaque again.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.widget.PopupWindow;

import com.valdatro.magician.utils.WindowUtils;

class DismissAlphaListener implements PopupWindow.OnDismissListener {
    final ChangeProjPopup popup;
    final Activity activity;

    DismissAlphaListener(ChangeProjPopup popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    public void onDismiss() {
        WindowUtils.setWindowAlpha(activity, 1F);
    }
}
