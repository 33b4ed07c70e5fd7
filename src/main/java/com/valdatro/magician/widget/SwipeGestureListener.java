/*
 * Gesture listener for SwipeMenuLayout that records in layout.isFling whether the current gesture
 * was a leftward fling; onDown clears the flag so each gesture starts unflagged.
 */
package com.valdatro.magician.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SwipeMenuLayout layout;

    SwipeGestureListener(SwipeMenuLayout layout) {
        this.layout = layout;
    }

    public boolean onDown(MotionEvent event) {
        this.layout.isFling = false;
        return true;
    }

    public boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
        // a fast enough leftward swipe counts as a fling
        if(startEvent.getX() - endEvent.getX() > this.layout.minFlingDistance && velocityX < this.layout.maxFlingVelocity) {
            this.layout.isFling = true;
        }

        // SimpleOnGestureListener.onFling returns false, so the fling is recorded but not
        // consumed.
        return super.onFling(startEvent, endEvent, velocityX, velocityY);
    }
}
