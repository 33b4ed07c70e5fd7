/*
 * When the pay-bill popup closes, this sets the activity window's alpha back to 1 and calls
 * deylayCloseSoftKeyboard on the activity.
 */
package com.valdatro.magician.activities;

import android.widget.PopupWindow;

import com.valdatro.magician.utils.WindowUtils;

class PayBillKeyboardDismissListener implements android.widget.PopupWindow.OnDismissListener {
    final PayBillActivity activity;
    PayBillKeyboardDismissListener(PayBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowUtils.setWindowAlpha(activity, 1f);
        WindowUtils.deylayCloseSoftKeyboard(activity);
    }
}
