package com.mcxtzhang.swipemenulib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

//关闭后
class e_2 extends AnimatorListenerAdapter {

    private final SwipeMenuLayout a;

    e_2(SwipeMenuLayout menuLayout) {
        this.a = menuLayout;
    }

    /**
     * Sets the layout's u back to false when the animation ends; a cancelled animator also calls
     * onAnimationEnd.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        a.u = false;
    }
}
