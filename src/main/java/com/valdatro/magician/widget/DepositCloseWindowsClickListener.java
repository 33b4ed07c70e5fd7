/*
 * Click handler that forwards every click to the DepositPopup's CloseWindows method.
 */
package com.valdatro.magician.widget;

import android.view.View;

class DepositCloseWindowsClickListener implements View.OnClickListener {

    final DepositPopup popup;

    DepositCloseWindowsClickListener(DepositPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
        popup.CloseWindows();
    }
}
