/*
 * Runnable that scrolls the given ScrollView fully down to the end of its content when run.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.ScrollView;

final class ScrollToBottomTask implements Runnable {
    final ScrollView scrollView;

    ScrollToBottomTask(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        this.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
