/*
 * Confirm-button handler for ChangeProjPopup: it calls dissmiss on the popup's inner popup first,
 * then notifies the popup's callback if one is set.
 */
package com.valdatro.magician.widget;

import android.view.View;

class ChangeProjPopupConfirmClickListener implements View.OnClickListener {
    final ChangeProjPopup popup;

    ChangeProjPopupConfirmClickListener(ChangeProjPopup popup) {
        this.popup = popup;
    }

    public void onClick(View view) {
        this.popup.popup.dissmiss();
        if(this.popup.callback != null) {
            this.popup.callback.onConfirmButtonclick();
        }

    }
}
