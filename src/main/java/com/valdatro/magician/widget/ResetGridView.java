/*
 * A GridView that always measures at its full content height, so every row is laid out even inside
 * a scrolling parent.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 此类用于解决GridView显示不全
 */
public class ResetGridView extends GridView {
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest 30-bit size lets the grid report the total height of all its
		// rows instead of a scrollable viewport.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
						MeasureSpec.AT_MOST));
	}

	public ResetGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ResetGridView(Context context) {
		super(context);
	}

	public ResetGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
