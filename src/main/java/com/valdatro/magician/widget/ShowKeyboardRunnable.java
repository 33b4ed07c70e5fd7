/*
 * Delayed task posted by PasswordInputPopup that toggles the soft keyboard for the popup's
 * activity through WindowUtils.
 */
package com.valdatro.magician.widget;

import com.valdatro.magician.utils.WindowUtils;

class ShowKeyboardRunnable implements Runnable {
    final PasswordInputPopup popup;

    ShowKeyboardRunnable(PasswordInputPopup popup) {
        this.popup = popup;
    }

    public void run() {
        WindowUtils.toggleSoftKeyboardState(this.popup.activity);
    }
}
