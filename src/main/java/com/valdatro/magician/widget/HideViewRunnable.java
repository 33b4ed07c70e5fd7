/*
 * Runnable that sets a PayWayPopup's hintView to GONE when run, so the view no longer takes any
 * layout space.
 */
package com.valdatro.magician.widget;

import android.view.View;

class HideViewRunnable implements Runnable {
    final PayWayPopup popup;

    HideViewRunnable(PayWayPopup popup) {
        this.popup = popup;
    }

    public void run() {
        this.popup.hintView.setVisibility(View.GONE);
    }
}
