package com.valdatro.magician.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Row container that leaves every touch to its children (unlike InterceptScrollContainer), so
 * the row's horizontal scroller gets the drags.
 */
public class UnInterceptScrollContainer extends LinearLayout {

    public UnInterceptScrollContainer(Context context) {
        super(context);
    }

    public UnInterceptScrollContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
