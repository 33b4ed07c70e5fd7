package com.valdatro.magician.widget;

import android.app.Activity;
import android.widget.PopupWindow;

import com.valdatro.magician.utils.WindowUtils;

class DismissAlphaListener2 implements PopupWindow.OnDismissListener {

    final ChargeSuccessPopup owner;
    final Activity activity;

    DismissAlphaListener2(ChargeSuccessPopup owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    /**
     * Restores the activity to full opacity when the popup closes.
     */
    @Override
    public void onDismiss() {
        WindowUtils.setWindowAlpha(activity, 1f);
    }
}
