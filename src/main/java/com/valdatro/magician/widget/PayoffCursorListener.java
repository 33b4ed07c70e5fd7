/*
 * Tap handler for DiscountPopup's payoff field that moves the cursor to the end of any existing
 * text, e.g. after "12.5" the cursor sits at index 4.
 */
package com.valdatro.magician.widget;

import android.text.TextUtils;
import android.view.View;

class PayoffCursorListener implements View.OnClickListener {
    final DiscountPopup popup;

    PayoffCursorListener(DiscountPopup popup) {
        this.popup = popup;
    }

    public void onClick(View view) {
        if(!TextUtils.isEmpty(this.popup.payoffEdit.getText().toString())) {
            this.popup.payoffEdit.setSelection(this.popup.payoffEdit.getText().toString().length());
        }

    }
}
