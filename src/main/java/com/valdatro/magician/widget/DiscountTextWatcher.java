/*
 * Keeps DiscountPopup's rate field valid and derives the payoff amount from it. Input rejected by
 * isOnlyPointNumber loses a character, and rates above 100 are clamped to 100. payoffEdit is then
 * rewritten as maxCount minus that percent of maxCount, rounded to an integer.
 */
package com.valdatro.magician.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class DiscountTextWatcher implements TextWatcher {
    final DiscountPopup owner;

    DiscountTextWatcher(DiscountPopup owner) {
        this.owner = owner;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        int selectionStart = this.owner.discountRateEdit.getSelectionStart();
        int selectionEnd = this.owner.discountRateEdit.getSelectionEnd();
        if(!DiscountPopup.isOnlyPointNumber(this.owner.discountRateEdit.getText().toString()) && editable.length() > 0) {
            if (selectionStart > 0) {
                editable.delete(selectionStart - 1, selectionEnd);
            } else {
                editable.delete(editable.length() - 1, editable.length());
            }
            // Writing the text back into discountRateEdit fires this watcher again, this time on
            // the corrected text.
            this.owner.discountRateEdit.setText(editable);
            this.owner.discountRateEdit.setSelection(editable.length());
        }

        if(!TextUtils.isEmpty(editable.toString())) {
            if(Double.parseDouble(editable.toString()) > 100.0D) {
                this.owner.discountRateEdit.setText(String.valueOf(100));
                this.owner.discountRateEdit.setSelection(String.valueOf(100).length());
            }

            // derive the amount from the entered discount rate (percent)
            double rate = 100.0D > Double.parseDouble(editable.toString())?Double.parseDouble(editable.toString()):100.0D;
            float amount = (float)(this.owner.maxCount - this.owner.maxCount * rate / 100.0D);
            // sumWatcher is detached while payoffEdit is set, so payoffEdit's watcher does not
            // react and write back into the rate field.
            this.owner.payoffEdit.removeTextChangedListener(this.owner.sumWatcher);
            this.owner.payoffEdit.setText(String.format("%d", new Object[]{Integer.valueOf((int)Math.rint((double)amount))}));
            this.owner.payoffEdit.addTextChangedListener(this.owner.sumWatcher);
        }

    }
}
