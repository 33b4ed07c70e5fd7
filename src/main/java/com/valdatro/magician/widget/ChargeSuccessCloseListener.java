/*
 * Click handler for the popup's print button: it closes the owning ChargeSuccessPopup's window,
 * then notifies the registered callback, if any, with a null argument.
 */
package com.valdatro.magician.widget;

import android.view.View;

class ChargeSuccessCloseListener implements View.OnClickListener {
    final ChargeSuccessPopup popup;

    ChargeSuccessCloseListener(ChargeSuccessPopup chargeSuccessPopup) {
        this.popup = chargeSuccessPopup;
    }

    public void onClick(View view) {
        this.popup.popupWindow.dissmiss();
        if (this.popup.buttonClickCallback != null) {
            this.popup.buttonClickCallback.handleCustormButtonClick(null);
        }
    }
}
