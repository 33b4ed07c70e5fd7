/*
 * Positive-button listener that calls the owner's dialog callback with the fixed value 2, the same
 * value OverOrderTwoListener sends; the negative button does nothing.
 */
package com.valdatro.magician.utils;

import com.valdatro.magician.callbacks.DialogButtonListener;

class OverOrderTwoAltListener implements DialogButtonListener {

    final PrintResultHandler owner;

    OverOrderTwoAltListener(PrintResultHandler owner) {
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
