/*
 * The same error UI as ShowErrorDisableRunnable, reached from a SynResultCallback. It disables and
 * greys the right-hand text view first, then shows the loading error.
 */
package com.valdatro.magician.adapter;

import android.graphics.Color;

/**
 * 处理出现异常时的UI
 */
class ShowErrorRunnable implements Runnable {
    final SynResultCallback owner;

    ShowErrorRunnable(SynResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.owner.activity.getRightTextView().setEnabled(false);
        owner.owner.owner.activity.getRightTextView().setTextColor(Color.parseColor("#888888"));
        owner.owner.owner.loadingView.showError();
    }
}
