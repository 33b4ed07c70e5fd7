/*
 * Runnable that, when run, toggles the soft keyboard state for the given ChangePricePopup's
 * activity through WindowUtils.
 */
package com.valdatro.magician.widget;

import com.valdatro.magician.utils.WindowUtils;

class SoftKeyboardToggleTask implements Runnable {
    final ChangePricePopup host;

    SoftKeyboardToggleTask(ChangePricePopup host) {
        this.host = host;
    }

    public void run() {
        WindowUtils.toggleSoftKeyboardState(this.host.activity);
    }
}
