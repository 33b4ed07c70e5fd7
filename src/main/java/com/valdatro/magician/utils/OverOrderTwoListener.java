/*
 * Calls the owner's dialog callback with the fixed value 2 when the positive button is pressed,
 * and ignores the negative button.
 */
package com.valdatro.magician.utils;

import com.valdatro.magician.callbacks.DialogButtonListener;

class OverOrderTwoListener implements DialogButtonListener {

    final PrintResultHandler owner;

    OverOrderTwoListener(PrintResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onPostBtnClick() {
        if (null != owner.dialog.callback) {
            owner.dialog.callback.OverOrderPosive(2);
        }
    }

    @Override
    public void onNegitiveBtnClick() {

    }
}
