/*
 * Dismiss listener pairing a ChargeSuccessPopup with the Activity whose window alpha it resets.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.widget.PopupWindow;

import com.valdatro.magician.utils.WindowUtils;

class ChargeSuccessDismissAlphaListener implements PopupWindow.OnDismissListener {

    final ChargeSuccessPopup owner;
    final Activity activity;

    ChargeSuccessDismissAlphaListener(ChargeSuccessPopup owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    /**
     * Restores the activity to full opacity when the popup closes.
     */
    @Override
    public void onDismiss() {
        // Alpha 1f also makes setWindowAlpha clear FLAG_DIM_BEHIND, so both the alpha and the dim
        // flag return to normal.
        WindowUtils.setWindowAlpha(activity, 1f);
    }
}
