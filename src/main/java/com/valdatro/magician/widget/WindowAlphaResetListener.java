/*
 * Dismiss listener that sets the given activity's window alpha back to fully opaque (1f) when the
 * popup closes. The popup reference is stored but not read here.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.widget.PopupWindow;

import com.valdatro.magician.utils.WindowUtils;

class WindowAlphaResetListener implements PopupWindow.OnDismissListener {

    final SettleAccountPopup popup;
    final Activity activity;
    WindowAlphaResetListener(SettleAccountPopup popup,Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowUtils.setWindowAlpha(activity, 1f);
    }
}
