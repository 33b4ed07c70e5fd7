/*
 * Commit-button handler for ChangeNumPopup. An empty quantity field shows a toast. Otherwise the
 * text is parsed as an int, stored in the popup's newNum, and sent with the popup's orderServiceId
 * through requestBuyNumChange.
 */
package com.valdatro.magician.widget;

import android.text.TextUtils;
import android.view.View;

import com.valdatro.magician.utils.ToastMessages;

class ChangeNumCommitListener implements View.OnClickListener {
    final ChangeNumPopup popup;

    ChangeNumCommitListener(ChangeNumPopup popup) {
        this.popup = popup;
    }

    public void onClick(View view) {
        if(TextUtils.isEmpty(this.popup.priceEdit.getText().toString())) {
            ToastMessages.showCustomMessage("请输入新的数量");
        } else {
            this.popup.newNum = Integer.valueOf(this.popup.priceEdit.getText().toString()).intValue();
            this.popup.requestBuyNumChange(this.popup.orderServiceId, this.popup.newNum);
        }

    }
}
