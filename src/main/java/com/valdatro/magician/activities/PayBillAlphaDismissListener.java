/*
 * Popup dismiss listener for the pay bill screen that undoes the window dimming when its popup
 * closes.
 */
package com.valdatro.magician.activities;

import android.widget.PopupWindow;

import com.valdatro.magician.utils.WindowUtils;

class PayBillAlphaDismissListener implements PopupWindow.OnDismissListener {

    /**
     * Activity whose window alpha is restored.
     */
    final PayBillActivity activity;

    PayBillAlphaDismissListener(PayBillActivity activity) {
        this.activity = activity;
    }

    //.POPUP DISMISS监听
    @Override
    public void onDismiss() {
        // Returns the window to full opacity (1f).
        WindowUtils.setWindowAlpha(activity, 1f);
    }
}
