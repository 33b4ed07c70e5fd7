/*
 * Popup dismiss listener that sets the pay-bill activity's window alpha back to 1.0, making the
 * screen fully opaque again.
 */
package com.valdatro.magician.activities;

import android.widget.PopupWindow;

import com.valdatro.magician.utils.WindowUtils;

class PayDismissListener implements PopupWindow.OnDismissListener {
    final PayBillActivity activity;

    PayDismissListener(PayBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowUtils.setWindowAlpha(activity, 1.0f);//恢复原不透明度
    }
}
