/*
 * Disables the activity's right-hand text view, greys its text, then dismisses the loading view,
 * reaching both through the handler's chain of owner fields.
 */
package com.valdatro.magician.adapter;

import android.graphics.Color;

 class DisableRightButtonRunnable implements Runnable {
    final MessageCallbackHandler outer;

    DisableRightButtonRunnable(MessageCallbackHandler handler) {
        this.outer = handler;
    }

    @Override
    public void run() {
        outer.owner.owner.activity.getRightTextView().setEnabled(false);
        outer.owner.owner.activity.getRightTextView().setTextColor(Color.parseColor("#888888"));
        outer.owner.owner.loadingView.dismiss();
    }
}
