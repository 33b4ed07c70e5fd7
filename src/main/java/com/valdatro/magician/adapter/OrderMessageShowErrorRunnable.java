/*
 * Runnable that switches the adapter's loading view to its error state, and disables the
 * activity's right-hand text view with its text greyed out so it reads as inactive.
 */
package com.valdatro.magician.adapter;

import android.graphics.Color;

class OrderMessageShowErrorRunnable implements Runnable {

    final OrderMessageAdapter holder;

    OrderMessageShowErrorRunnable(OrderMessageAdapter orderMessageAdapter) {
        this.holder = orderMessageAdapter;
    }

    @Override
    public void run() {
        holder.loadingView.showError();
        holder.activity.getRightTextView().setEnabled(false);
        holder.activity.getRightTextView().setTextColor(Color.parseColor("#888888"));
    }
}
