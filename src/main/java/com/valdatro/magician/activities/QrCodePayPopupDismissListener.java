/*
 * Dismiss listener for the QR code pay popup that returns the window alpha of the activity reached
 * through QrCodePayClickListener to 1.0.
 */
package com.valdatro.magician.activities;

import android.widget.PopupWindow;

import com.valdatro.magician.utils.WindowUtils;

class QrCodePayPopupDismissListener implements PopupWindow.OnDismissListener {
    final QrCodePayClickListener owner;
    QrCodePayPopupDismissListener(QrCodePayClickListener owner) { this.owner = owner; }
    @Override
    public void onDismiss() { WindowUtils.setWindowAlpha(owner.owner.activity, 1.0f); }
}
