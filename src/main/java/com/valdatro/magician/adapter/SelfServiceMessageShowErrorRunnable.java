/*
 * Runnable that NetResponseHandler queues on the UI thread for failing codes. It disables the
 * activity's right text view, greys its text to #888888 and switches the loading view to its error
 * state.
 */
package com.valdatro.magician.adapter;

import android.graphics.Color;

class SelfServiceMessageShowErrorRunnable implements Runnable {
    final NetResponseHandler owner;

    SelfServiceMessageShowErrorRunnable(NetResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.adapter.activity.getRightTextView().setEnabled(false);
        owner.owner.adapter.activity.getRightTextView().setTextColor(Color.parseColor("#888888"));
        owner.owner.adapter.loadingView.showError();
    }
}
