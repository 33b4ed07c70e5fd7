/*
 * Posted to mainHandler by SetCustomTypeItemClickListener 200 ms after a type is picked; it closes
 * the popup and restores the background alpha to 1.
 */
package com.valdatro.magician.activities;

import java.util.TimerTask;

class DismissPopupTimerTask extends TimerTask {

    final SetCustomTypeItemClickListener host;

    DismissPopupTimerTask(SetCustomTypeItemClickListener setCusld) {
        host = setCusld;
    }

    @Override
    public void run() {
        host.activity.popupWindow.dismiss();
        host.activity.backgroundAlpha(1f);
    }

}
