/*
 * ViewPager that sizes its height to its tallest attached page. onMeasure measures each child
 * against the cap stored by setHeight, then passes the largest result to ViewPager as an AT_MOST
 * bound. Until setHeight is called, the cap is 0.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class AdapterViewpager extends ViewPager {
    /**
     * Per-page height cap in pixels, used only while measuring children.
     */
    private int fixedHeight;

    public AdapterViewpager(Context context) {
        super(context);
    }

    public AdapterViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int i = 0;
        // widthMeasureSpec: 进入的宽的规则
        // heightMeasureSpec：高的规则
        // 取子 view 中最大的高度作为自身高度
        for (int j = 0; j < getChildCount(); j++) {
            View child = getChildAt(j);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(fixedHeight, Integer.MIN_VALUE));

            int k = child.getMeasuredHeight();

            if (k > i)
                i = k;
        }

        // Example: pages measuring 240 and 310 give an AT_MOST 310 spec, and the parent's own
        // height spec is ignored.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(i, Integer.MIN_VALUE));
    }

    /**
     * Takes effect only on the next measure pass, because this method does not request a layout.
     */
    public void setHeight(int height) {
        // 设置Viewpager的高度
        fixedHeight = height;
    }
}
