/*
 * Dismisses the SettleAccountPopup's inner popup without checking selections or calling the
 * confirm listener.
 */
package com.valdatro.magician.widget;

import android.view.View;

class SettleAccountDismissClickListener implements View.OnClickListener {
    final SettleAccountPopup popup;

    SettleAccountDismissClickListener(SettleAccountPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.popup.dissmiss();
    }
}
