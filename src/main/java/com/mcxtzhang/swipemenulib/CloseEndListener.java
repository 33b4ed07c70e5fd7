package com.mcxtzhang.swipemenulib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

//关闭后
class CloseEndListener extends AnimatorListenerAdapter {

    private final SwipeMenuLayout menuLayout;

    CloseEndListener(SwipeMenuLayout menuLayout) {
        this.menuLayout = menuLayout;
    }

    /**
     * Sets the layout's isExpand back to false when the animation ends; a cancelled animator also calls
     * onAnimationEnd.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        menuLayout.isExpand = false;
    }
}
