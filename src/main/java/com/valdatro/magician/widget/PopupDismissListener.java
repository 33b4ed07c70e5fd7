/*
 * Dismiss hook for a zone filter popup's window. When the window closes, it relays the event to
 * the popup's own dismiss listener, or does nothing if none is set.
 */
package com.valdatro.magician.widget;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ZoneFilterPopup popup;

    PopupDismissListener(ZoneFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if (popup.dismissListener != null) {
            popup.dismissListener.ondissmiss();
        }
    }
}
