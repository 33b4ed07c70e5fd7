/*
 * Runnable that makes a view square by shrinking its longer side to match its shorter one. It
 * reads the view's measured size, so it is meant to run after the view has been laid out.
 */
package com.valdatro.magician.widget;

import android.view.View;
import android.widget.LinearLayout;

class SquareLayoutRunnable implements Runnable {
    final CicleAddAndSubView addAndSubView;

    final View target;

    SquareLayoutRunnable(CicleAddAndSubView addAndSubView, View target) {
        this.addAndSubView = addAndSubView;
        this.target = target;
    }

    @Override
    public void run() {
        int width = target.getWidth();
        int height = target.getHeight();
        // The cast requires the target to sit in a LinearLayout. Other parent types throw
        // ClassCastException.
        LinearLayout.LayoutParams margin = (LinearLayout.LayoutParams) target
                .getLayoutParams();

        // For example, width 120 and height 80 set the width to 80, and width 60 and height 90 set
        // the height to 60. Equal sides leave the params unchanged.
        if (width < height) {
            margin.height = width;
        } else if (width > height) {
            margin.width = height;
        }
        target.setLayoutParams(margin);
    }
}
