/*
 * A Runnable that switches a SelfServiceMessageAdapter page's loading view to its error state,
 * then disables the activity's right text view and recolors its text.
 */
package com.valdatro.magician.adapter;

import android.graphics.Color;

class ErrorRunnable implements Runnable {

    final SelfServiceMessageAdapter page;

    ErrorRunnable(SelfServiceMessageAdapter page) {
        this.page = page;
    }

    @Override
    public void run() {
        this.page.loadingView.showError();
        this.page.activity.getRightTextView().setEnabled(false);
        this.page.activity.getRightTextView().setTextColor(Color.parseColor("#888888"));
    }
}
