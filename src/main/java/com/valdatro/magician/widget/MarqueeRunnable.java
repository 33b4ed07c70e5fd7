/*
 * Task that advances the VerticalMarqueeTextView to its next item each time it runs. It does not
 * repost itself, so the caller schedules each step.
 */
package com.valdatro.magician.widget;

class MarqueeRunnable implements Runnable {
    final VerticalMarqueeTextView marqueeView;

    MarqueeRunnable(VerticalMarqueeTextView view) {
        marqueeView = view;
    }

    @Override
    public void run() {
        marqueeView.showNext();
    }
}
