/*
 * Runnable that, when run, toggles the soft keyboard for the activity held by the given
 * ChangeNumPopup host.
 */
package com.valdatro.magician.widget;

import com.valdatro.magician.utils.WindowUtils;

class ChangeNumKeyboardToggleTask implements Runnable{
    final ChangeNumPopup host;
    ChangeNumKeyboardToggleTask(ChangeNumPopup host){
        this.host = host;
    }

    @Override
    public void run() {
        WindowUtils.toggleSoftKeyboardState(this.host.activity);
    }
}
