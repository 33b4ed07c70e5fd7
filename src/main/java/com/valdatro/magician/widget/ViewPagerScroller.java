/*
 * Scroller that forces one fixed duration on every scroll it starts, 1500 ms unless changed, and
 * can be injected into a ViewPager so page changes animate at that speed. initViewPagerScroll
 * replaces the pager's private mScroller field by reflection. If the field is missing or
 * inaccessible, the exception is printed and the pager keeps its own scroller. setScrollDuration
 * affects only scrolls started after the call.
 */
package com.valdatro.magician.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

@SuppressLint("NewApi")
public class ViewPagerScroller extends Scroller {

    private int scrollDuration = 1500;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    //给ViewPager加上动画效果
    public void initViewPagerScroll(ViewPager viewPager){
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setScrollDuration(int scrollDuration){
        this.scrollDuration = scrollDuration;
    }

    /**
     * The duration argument from the caller is ignored in favour of scrollDuration.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }


    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

}
