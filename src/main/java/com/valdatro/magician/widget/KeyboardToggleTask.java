/*
 * Runnable that toggles the soft keyboard state for the activity held by a SearchMemberPopup.
 */
package com.valdatro.magician.widget;

import com.valdatro.magician.utils.WindowUtils;

class KeyboardToggleTask implements Runnable {
    final SearchMemberPopup dialog;

    KeyboardToggleTask(SearchMemberPopup popup) {
        this.dialog = popup;
    }

    @Override
    public void run() {
        WindowUtils.toggleSoftKeyboardState(dialog.activity);
    }
}
