package com.mcxtzhang.swipemenulib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

//开启后
class ExpandEndListener extends AnimatorListenerAdapter {


    private final SwipeMenuLayout menuLayout;

    ExpandEndListener(SwipeMenuLayout menuLayout) {
        this.menuLayout = menuLayout;
    }

    /**
     * Sets the layout's isExpand to true only once the animation has ended, so isExpand never changes
     * mid-animation.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        menuLayout.isExpand = true;
    }

}
