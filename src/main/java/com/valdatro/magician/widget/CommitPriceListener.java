/*
 * Commit-button handler for ChangePricePopup: it parses the price text and, when the text is a
 * number, sends it with the popup's order id and type through submitPrice.
 */
package com.valdatro.magician.widget;

import android.text.TextUtils;
import android.view.View;

import com.valdatro.magician.utils.ToastMessages;

class CommitPriceListener implements View.OnClickListener {
    final ChangePricePopup popup;

    CommitPriceListener(ChangePricePopup popup) {
        this.popup = popup;
    }

    public void onClick(View view) {
        if(TextUtils.isEmpty(this.popup.priceEdit.getText().toString())) {
            ToastMessages.showCustomMessage("请输入新的价格");
        } else {
            try {
                // Float.valueOf accepts forms such as "12.5" or "1e2"; text such as "." throws and
                // gets the same toast as an empty field.
                this.popup.price = Float.valueOf(this.popup.priceEdit.getText().toString()).floatValue();
            } catch(NumberFormatException e) {
                ToastMessages.showCustomMessage("请输入新的价格");
                return;
            }
            this.popup.submitPrice(this.popup.orderId, this.popup.price, this.popup.orderType);
        }

    }
}
