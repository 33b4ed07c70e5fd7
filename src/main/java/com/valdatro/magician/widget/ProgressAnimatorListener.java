package com.valdatro.magician.widget;

import android.animation.ValueAnimator;

/**
 * Moves the bar of a MyProgressBar to each value of its start animation.
 */
class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final MyProgressBar progressBar;

    ProgressAnimatorListener(MyProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        progressBar.setProgress((Float) animation.getAnimatedValue());
    }
}
