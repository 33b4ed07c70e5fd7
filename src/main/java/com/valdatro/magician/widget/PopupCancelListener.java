/*
 * Cancel button handler for ChangeProjPopup: it first dismisses the popup, then calls
 * onCancelButtonclick on the callback if one was given.
 */
package com.valdatro.magician.widget;

import android.view.View;

class PopupCancelListener implements View.OnClickListener {

    final ChangeProjPopup popup;

    PopupCancelListener(ChangeProjPopup popup) {
        this.popup = popup;
    }

    public void onClick(View arg0) {
        popup.popup.dissmiss();
        if(popup.callback!=null){
            popup.callback.onCancelButtonclick();
        }
    }
}
