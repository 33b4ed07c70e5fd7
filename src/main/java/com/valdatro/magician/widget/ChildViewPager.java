/*
 * ViewPager whose height follows the current page. onMeasure caches each child's unconstrained
 * height by child index and sets its own height to the current child's. resetHeight stores the new
 * index and applies the cached height through layout params, so an earlier measure pass must have
 * filled the cache.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ChildViewPager extends ViewPager {
    /**
     * Maps child index to last measured height; entries are overwritten on each measure but never
     * removed.
     */
    private HashMap<Integer, Integer> heightCache = new LinkedHashMap();
    private int currentIndex;

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildViewPager(Context context) {
        super(context);
    }

    public int getCurrent() {
        return this.currentIndex;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View childView = getChildAt(index);
            // maxHeight is still 0 here, but UNSPECIFIED ignores the size, so each child reports
            // its full content height.
            childView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.UNSPECIFIED));
            heightCache.put(index, childView.getMeasuredHeight());
        }
        // 自身高度取当前页的高度
        if (getChildCount() > 0) {
            // With no child at currentIndex, the height from the previous measure is kept.
            View currentChild = getChildAt(currentIndex);
            maxHeight = currentChild != null ? currentChild.getMeasuredHeight() : getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
    }

    /**
     * The parent must supply LinearLayout.LayoutParams, or the cast fails. position is read as a
     * child index: with cached heights 400 and 650, resetHeight(1) sets 650, and a position past
     * the cache only updates currentIndex.
     */
    public void resetHeight(int position) {
        currentIndex = position;
        if (heightCache.size() > position) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(-1, this.heightCache.get(Integer.valueOf(position))
                        .intValue());
            } else {
                layoutParams.height = this.heightCache.get(Integer.valueOf(position))
                        .intValue();
            }
            setLayoutParams(layoutParams);
        }
    }
}
