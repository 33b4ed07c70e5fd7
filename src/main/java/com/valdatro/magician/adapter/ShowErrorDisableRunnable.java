/*
 * Puts the loading view into its error state, then disables the activity's right-hand text view
 * and greys its text, so the user cannot act on data that failed to load.
 */
package com.valdatro.magician.adapter;

import android.graphics.Color;

/**
 * 处理出现错误时的UI
 */
class ShowErrorDisableRunnable implements Runnable {
    final MessageReadCallback owner;

    ShowErrorDisableRunnable(MessageReadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.owner.loadingView.showError();
        owner.owner.owner.activity.getRightTextView().setEnabled(false);
        owner.owner.owner.activity.getRightTextView().setTextColor(Color.parseColor("#888888"));

    }
}
