/*
 * Popup button callback for the change-project screen: confirm submits the change through
 * commitChange with argument 0, and cancel does nothing.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.widget.ChangeProjPopup;

class ChangeProjConfirmButtonListener implements ChangeProjPopup.ButtonCallback {
    final ChangeProjActivity outer;

    ChangeProjConfirmButtonListener(ChangeProjActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onCancelButtonclick() {
    }

    @Override
    public void onConfirmButtonclick() {
        this.outer.commitChange(0);
    }
}
