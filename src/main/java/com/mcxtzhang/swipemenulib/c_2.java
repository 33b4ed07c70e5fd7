package com.mcxtzhang.swipemenulib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

//开启后
class c_2 extends AnimatorListenerAdapter {


    private final SwipeMenuLayout a;

    c_2(SwipeMenuLayout menuLayout) {
        this.a = menuLayout;
    }

    /**
     * Sets the layout's u to true only once the animation has ended, so u never changes
     * mid-animation.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        a.u = true;
    }

}
