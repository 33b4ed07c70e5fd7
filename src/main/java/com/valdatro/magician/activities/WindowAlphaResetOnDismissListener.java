package com.valdatro.magician.activities;

import android.widget.PopupWindow;

import com.valdatro.magician.utils.WindowUtils;

/**
 * Sets the activity window back to full opacity (alpha 1) whenever the popup closes, by any path.
 */
class WindowAlphaResetOnDismissListener implements PopupWindow.OnDismissListener {
    final TimeCardItemClickListener holder;

    WindowAlphaResetOnDismissListener(TimeCardItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss() {
        WindowUtils.setWindowAlpha(holder.outer.payMethodAdapter.activity, 1f);
    }
}
