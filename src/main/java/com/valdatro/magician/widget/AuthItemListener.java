/*
 * Relays an item picked in the MemberVerifyDialog opened by CheckPasswordDialog to that dialog's
 * callback through onAuthOp; the other listener methods have empty bodies.
 */
package com.valdatro.magician.widget;

import com.valdatro.magician.callbacks.AuthDialogListener;

class AuthItemListener implements AuthDialogListener {
    final CheckPasswordDialog dialog;

    AuthItemListener(CheckPasswordDialog dialog) {
        this.dialog = dialog;
    }

    public void clickItem(Object item) {
        // CheckPasswordDialog assigns checkListPopup right after building this listener and before
        // calling show(), so it is set by the time an item can be clicked.
        this.dialog.checkListPopup.dismiss();
        if(dialog.callback != null) {
            dialog.callback.onAuthOp(item);
        }

    }

    public void clickCancel() {
    }

    public void clickOperation1() {
    }

    public void clickOperation2() {
    }

    public void clickItem(int position) {
    }
}
