/*
 * Tap handler for DiscountPopup's rate field that moves the cursor after the last character when
 * the field has text; an empty field is left alone.
 */
package com.valdatro.magician.widget;

import android.text.TextUtils;
import android.view.View;

class ZhekouCursorListener implements View.OnClickListener {
    final DiscountPopup popup;

    ZhekouCursorListener(DiscountPopup popup) {
        this.popup = popup;
    }

    public void onClick(View view) {
        if(!TextUtils.isEmpty(this.popup.discountRateEdit.getText().toString())) {
            this.popup.discountRateEdit.setSelection(this.popup.discountRateEdit.getText().toString().length());
        }

    }
}
