/*
 * When the popup window closes, sets the activity's window alpha back to 1, which is fully opaque,
 * so the screen is no longer dimmed if it was.
 */
package com.valdatro.magician.activities;

import android.widget.PopupWindow;

import com.valdatro.magician.utils.WindowUtils;

class CamapanTechSelectDismissListener implements PopupWindow.OnDismissListener {
    final CamapanTechSelectActivity activity;

    CamapanTechSelectDismissListener(CamapanTechSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowUtils.setWindowAlpha(activity, 1f);
    }
}
