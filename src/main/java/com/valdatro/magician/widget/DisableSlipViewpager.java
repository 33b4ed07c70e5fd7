/*
 * A ViewPager whose swipe paging stays off until setScrollable(true) is called.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DisableSlipViewpager extends ViewPager {
	
	private boolean scrollable = false;
	
	public DisableSlipViewpager(Context context) {
		super(context);
	}

	public DisableSlipViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scrollable) {
			return super.onInterceptTouchEvent(ev);
			
		}
		// Returning false from both touch hooks lets child views still receive touches while the
		// pager itself neither intercepts nor pages. Setting the current item from code is not
		// affected.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scrollable) {
			return super.onTouchEvent(ev);
		}
		return false;
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}
	
}
