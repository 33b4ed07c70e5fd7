/*
 * Positive-button listener that calls the owner's dialog callback with the fixed value 1; the
 * negative button does nothing.
 */
package com.valdatro.magician.utils;

import com.valdatro.magician.callbacks.DialogButtonListener;

class OverOrderOneListener implements DialogButtonListener {

    final PrintResultHandler owner;

    OverOrderOneListener(PrintResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onPostBtnClick() {
        // No call is made when the dialog has no callback.
        if (null != owner.dialog.callback) {
            owner.dialog.callback.OverOrderPosive(1);
        }
    }

    @Override
    public void onNegitiveBtnClick() {

    }
}
