package com.valdatro.magician.activities;

import android.widget.PopupWindow;

import com.valdatro.magician.utils.WindowUtils;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final QrCodePayClickListener owner;
    PopupDismissListener2(QrCodePayClickListener owner) { this.owner = owner; }
    @Override
    public void onDismiss() { WindowUtils.setWindowAlpha(owner.owner.activity, 1.0f); }
}
