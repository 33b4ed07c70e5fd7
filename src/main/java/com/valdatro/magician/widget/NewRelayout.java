/*
 * RelativeLayout whose measured height is always forced to the value stored with setmHeight, while
 * the width follows the parent's spec as usual.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class NewRelayout extends RelativeLayout {
    /**
     * 0 until setmHeight is called, so by default the layout is measured with zero height.
     */
    private int height;
    public NewRelayout(Context context) {
        super(context);
    }

    public int getmHeight() {
        return height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec = MeasureSpec.makeMeasureSpec(getmHeight(),MeasureSpec.EXACTLY);//MeasureSpec.EXACTLY为固定值
        super.onMeasure(widthMeasureSpec,heightSpec);
    }

    /**
     * Only stores the value; it takes effect at the next measure pass, since nothing here requests
     * a new layout.
     */
    public void setmHeight(int mHeight) {
        this.height = mHeight;
    }

    public NewRelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewRelayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
