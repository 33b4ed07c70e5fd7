/*
 * Close-button handler that dismisses the ChangeNumPopup without sending any change request.
 */
package com.valdatro.magician.widget;

import android.view.View;

class PopupCloseListener implements View.OnClickListener {
    final ChangeNumPopup popup;

    PopupCloseListener(ChangeNumPopup popup) {
        this.popup = popup;
    }

    public void onClick(View view) {
        this.popup.dismiss();
    }
}
