/*
 * Switches the adapter's loading view to its error state, then disables the host activity's right
 * text view and greys its text to #888888.
 */
package com.valdatro.magician.adapter;

import android.graphics.Color;

class OASystemMessageShowErrorTask implements Runnable {
    final OASystemMessageAdapter owner;

    OASystemMessageShowErrorTask(OASystemMessageAdapter _owner) {
        owner = _owner;
    }

    @Override
    public void run() {
        owner.loadingView.showError();
        owner.activity.getRightTextView().setEnabled(false);
        owner.activity.getRightTextView().setTextColor(Color.parseColor("#888888"));
    }
}
