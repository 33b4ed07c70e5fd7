/*
 * When the popup closes, restores the activity window to full opacity, undoing DimWindowRunnable's
 * 0.5 alpha, and calls deylayCloseSoftKeyboard to close the keyboard.
 */
package com.valdatro.magician.adapter;

import android.widget.PopupWindow;

import com.valdatro.magician.utils.WindowUtils;

class PopupDismissListener implements PopupWindow.OnDismissListener{

    final ConsumptionListAdapter adapter;

    PopupDismissListener(ConsumptionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss() {
        WindowUtils.setWindowAlpha(this.adapter.activity,1.0f);
        WindowUtils.deylayCloseSoftKeyboard(this.adapter.activity);
    }
}
