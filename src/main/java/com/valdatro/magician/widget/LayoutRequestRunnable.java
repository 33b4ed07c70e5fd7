/*
 * Runnable that asks its FlowLayout for a new layout pass, so the request can run as a deferred
 * task.
 */
package com.valdatro.magician.widget;

class LayoutRequestRunnable implements Runnable {
    final FlowLayout flowLayout;

    LayoutRequestRunnable(FlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }

    @Override
    public void run() {
        flowLayout.requestLayout();
    }
}
