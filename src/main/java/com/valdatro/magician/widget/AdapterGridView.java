/*
 * Grid view that ignores the height limit its parent passes and measures itself tall enough to
 * hold all of its rows.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AdapterGridView extends GridView {
    public AdapterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdapterGridView(Context context) {
        super(context);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MIN_VALUE is the AT_MOST mode bit, and the huge size lets the grid take its full
        // content height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }
}
