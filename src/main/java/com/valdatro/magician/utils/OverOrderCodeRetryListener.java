/*
 * The positive button forwards the stored order code to the owner's dialog callback, and the
 * negative button does nothing.
 */
package com.valdatro.magician.utils;

import com.valdatro.magician.callbacks.DialogButtonListener;

class OverOrderCodeRetryListener implements DialogButtonListener {

    final PrintResultHandler owner;
    final String orderCode;

    OverOrderCodeRetryListener(PrintResultHandler owner, String code) {
        this.owner = owner;
        this.orderCode = code;
    }

    @Override
    public void onPostBtnClick() {
        // Skips silently when no callback is set; owner.dialog itself is read without a check.
        if (null != owner.dialog.callback) {
            owner.dialog.callback.OverOrderPosive(orderCode);
        }
    }

    @Override
    public void onNegitiveBtnClick() {

    }
}
