/*
 * Runnable that hides the ItemGroupView's view field, using the animation captured at construction
 * rather than one looked up at run time.
 */
package com.valdatro.magician.widget;

import android.view.animation.Animation;

class HideWithAnimationRunnable implements Runnable {
    final Animation animation;
    final ItemGroupView controller;

    HideWithAnimationRunnable(ItemGroupView popupController, Animation animation) {
        this.controller = popupController;
        this.animation = animation;
    }

    public void run() {
        this.controller.hide(this.controller.view, this.animation);
    }
}
