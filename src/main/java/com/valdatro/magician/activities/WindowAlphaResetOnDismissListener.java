/*
 * Dismiss callback that sets the paying activity's window alpha back to 1 (fully opaque), reaching
 * the activity through the click listener's adapter chain.
 */
package com.valdatro.magician.activities;

import android.widget.PopupWindow;

import com.valdatro.magician.utils.WindowUtils;

class WindowAlphaResetOnDismissListener implements PopupWindow.OnDismissListener {
    final TimeCardItemClickListener listener;

    WindowAlphaResetOnDismissListener(TimeCardItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss() {
        WindowUtils.setWindowAlpha(listener.adapter.payMethodAdapter.activity, 1f);
    }
}
