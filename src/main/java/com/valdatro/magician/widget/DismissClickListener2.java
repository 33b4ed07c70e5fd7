package com.valdatro.magician.widget;

import android.view.View;

/**
 * Closes the settle-account selection without notifying the confirm listener.
 */
class DismissClickListener2 implements View.OnClickListener {
    final SettleAccountPopup popup;

    DismissClickListener2(SettleAccountPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.popup.dissmiss();
    }
}
