/*
 * When the popup window closes, unchecks mDownSelect on the pay bill activity so the toggle
 * matches the closed popup.
 */
package com.valdatro.magician.activities;

import android.widget.PopupWindow;

class PayBillDismissListener implements PopupWindow.OnDismissListener {
    final PayBillActivity activity;

    PayBillDismissListener(PayBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.mDownSelect.setChecked(false);
    }
}
