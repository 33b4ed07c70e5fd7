/*
 * Keeps DiscountPopup's payoff field valid and derives the discount rate from it. It drops
 * characters rejected by isOnlyPointNumber and caps the amount at maxCount. It then rewrites
 * discountRateEdit with the percent by which the amount falls short of maxCount. rateWatcher is
 * detached during that write, so the two fields do not keep updating each other.
 */
package com.valdatro.magician.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class RatioTextWatcher implements TextWatcher {
    final DiscountPopup owner;

    RatioTextWatcher(DiscountPopup owner) {
        this.owner = owner;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        try {
            int selectionStart = this.owner.payoffEdit.getSelectionStart();
            int selectionEnd = this.owner.payoffEdit.getSelectionEnd();
            // Text rejected by isOnlyPointNumber loses the character just before the cursor (the
            // last one when the cursor is at the start), and the cursor moves to the end.
            if(!DiscountPopup.isOnlyPointNumber(this.owner.payoffEdit.getText().toString()) && editable.length() > 0) {
                if (selectionStart > 0) {
                    editable.delete(selectionStart - 1, selectionEnd);
                } else {
                    editable.delete(editable.length() - 1, editable.length());
                }
                this.owner.payoffEdit.setText(editable);
                this.owner.payoffEdit.setSelection(editable.length());
            }

            // The cap writes back the integer part of maxCount, so a maxCount of 199.5 appears as
            // 199.
            if(!TextUtils.isEmpty(editable.toString()) && Double.parseDouble(editable.toString()) > this.owner.maxCount) {
                this.owner.payoffEdit.setText(String.valueOf((int)this.owner.maxCount));
                this.owner.payoffEdit.setSelection(String.valueOf((int)this.owner.maxCount).length());
            }

            // derive the discount rate (percent) from the entered amount
            double amount = (double)(this.owner.maxCount > Double.parseDouble(editable.toString())?Double.parseDouble(editable.toString()):this.owner.maxCount);
            float ratio = (float)((this.owner.maxCount - amount) / this.owner.maxCount);
            this.owner.discountRateEdit.removeTextChangedListener(this.owner.rateWatcher);
            this.owner.discountRateEdit.setText("" + (int)Math.rint(ratio * 100.0F));
            this.owner.discountRateEdit.addTextChangedListener(this.owner.rateWatcher);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
