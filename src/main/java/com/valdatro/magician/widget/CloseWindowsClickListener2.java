package com.valdatro.magician.widget;

import android.view.View;

class CloseWindowsClickListener2 implements View.OnClickListener {

    final DepositPopup popup;

    CloseWindowsClickListener2(DepositPopup popup) {
        this.popup = popup;
    }

    /**
     * Close-button handler for DepositPopup. All closing work is done in CloseWindows.
     */
    public void onClick(View v) {
        popup.CloseWindows();
    }
}
