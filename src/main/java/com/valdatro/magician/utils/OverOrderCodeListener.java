/*
 * On the positive button, passes the stored order code to the owner's dialog callback; the
 * negative button does nothing.
 */
package com.valdatro.magician.utils;

import com.valdatro.magician.callbacks.DialogButtonListener;

class OverOrderCodeListener implements DialogButtonListener {

    final PrintResultHandler owner;
    final String orderCode;

    OverOrderCodeListener(PrintResultHandler owner, String code) {

        this.owner = owner;
        orderCode = code;
    }

    @Override
    public void onPostBtnClick() {
        // Only the callback is checked for null; owner.dialog itself must already be set.
        if (null != owner.dialog.callback) {
            owner.dialog.callback.OverOrderPosive(orderCode);
        }
    }

    @Override
    public void onNegitiveBtnClick() {

    }
}
