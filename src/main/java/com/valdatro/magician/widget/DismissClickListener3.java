package com.valdatro.magician.widget;

import android.view.View;

class DismissClickListener3 implements View.OnClickListener {
    final PayWayPopup popup;

    DismissClickListener3(PayWayPopup popup) {
        this.popup = popup;
    }

    /**
     * Closes the PayWayPopup with no further callback.
     */
    public void onClick(View view) {
        this.popup.dismiss();
    }
}
