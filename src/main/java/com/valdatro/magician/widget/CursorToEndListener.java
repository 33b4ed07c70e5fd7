/*
 * Moves the cursor of the discount panel's price input to the end of its text on click, so new
 * typing appends; an empty field is left alone.
 */
package com.valdatro.magician.widget;

import android.text.TextUtils;
import android.view.View;

class CursorToEndListener implements View.OnClickListener {

    final PayOrderDiscountPopup panel;

    CursorToEndListener(PayOrderDiscountPopup panel) {
        this.panel = panel;
    }

    public void onClick(View arg0) {
        if (!TextUtils.isEmpty(panel.priceInput.getText().toString())) {
            panel.priceInput.setSelection(panel.priceInput.getText().toString().length());
        }
    }
}
