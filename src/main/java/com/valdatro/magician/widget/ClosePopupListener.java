/*
 * Close-button handler for ChangePricePopup; it dismisses the popup without sending any request.
 */
package com.valdatro.magician.widget;

import android.view.View;

class ClosePopupListener implements View.OnClickListener {
    final ChangePricePopup popup;

    ClosePopupListener(ChangePricePopup popup) {
        this.popup = popup;
    }

    public void onClick(View view) {
        this.popup.dismiss();
    }
}
