/*
 * Click listener that closes the PayWayPopup it was built with; each instance is bound to one
 * popup for its whole life.
 */
package com.valdatro.magician.widget;

import android.view.View;

class PayWayDismissClickListener implements View.OnClickListener {
    final PayWayPopup popup;

    PayWayDismissClickListener(PayWayPopup popup) {
        this.popup = popup;
    }

    /**
     * Closes the PayWayPopup with no further callback.
     */
    public void onClick(View view) {
        this.popup.dismiss();
    }
}
