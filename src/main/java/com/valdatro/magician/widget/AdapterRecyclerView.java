/*
 * RecyclerView that replaces the parent's height spec with a near-unbounded AT_MOST bound, so its
 * measured height follows its content rather than the space it is offered.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class AdapterRecyclerView extends RecyclerView {
    public AdapterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdapterRecyclerView(Context context) {
        super(context);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MIN_VALUE equals MeasureSpec.AT_MOST, and the incoming heightMeasureSpec is
        // discarded, so the parent's height limit does not cap the list.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }
}
