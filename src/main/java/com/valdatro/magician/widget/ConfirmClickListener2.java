package com.valdatro.magician.widget;

import android.view.View;

class ConfirmClickListener2 implements View.OnClickListener {
    final ChangeProjPopup popup;

    ConfirmClickListener2(ChangeProjPopup popup) {
        this.popup = popup;
    }

    /**
     * Calls dissmiss on popup.popup before notifying. With a null callback it only closes.
     */
    public void onClick(View view) {
        this.popup.popup.dissmiss();
        if(this.popup.callback != null) {
            this.popup.callback.onConfirmButtonclick();
        }

    }
}
