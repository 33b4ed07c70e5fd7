/*
 * FrameLayout for a swipe-to-delete row. Its first child fills the visible area and its second is
 * placed just past the first one's right edge, ready to be dragged in. All touches go to a
 * ViewDragHelper driven by a SlideDeleteDragCallback, and computeScroll keeps redrawing while the
 * helper settles after release.
 */
package com.valdatro.magician.utils;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SlideDelete extends FrameLayout{

	ViewDragHelper dragHelper;
	View contentView;// 内容布局
	View deleteView;// 删除布局

	public SlideDelete(Context context) {
		this(context, null);
	}

	public SlideDelete(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideDelete(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// 创建ViewDragHelper
		dragHelper = ViewDragHelper.create(this, dragCallback);
	}
	
	
	@Override
	public void computeScroll() {
		// 判断滑动或者动画是否结束
		if (dragHelper.continueSettling(true)) {
			// 继续刷新
			invalidate();
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}
	
	/**
	 * 布局子View：内容布局在左，删除布局紧随其右
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// 获取内容布局和删除布局
		contentView = getChildAt(0);
		// Exactly two children are required; a missing one makes the layout calls below throw.
		deleteView = getChildAt(1);

		// 布局内容布局:RECT上下左右四个值表示相对父view的RECT
		int l = 0;
		int t = 0;
		int r = this.contentView.getMeasuredWidth();
		int b = this.contentView.getMeasuredHeight();
		this.contentView.layout(l, t, r, b);

		// 布局删除布局
		l = this.contentView.getMeasuredWidth();
		t = 0;
		// For example, content 1080 wide and delete 200 wide place the delete view at 1080 to
		// 1280, outside the frame until dragged.
		r = this.contentView.getMeasuredWidth()
				+ this.deleteView.getMeasuredWidth();
		b = this.deleteView.getMeasuredHeight();
		this.deleteView.layout(l, t, r, b);
	}
	
	

	/**
	 * 创建callback
	 */
	private ViewDragHelper.Callback dragCallback = new SlideDeleteDragCallback(this);


	/**
	 * 响应触摸
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dragHelper.processTouchEvent(event);
		// Returning true claims the whole gesture, so the helper receives the move and up events
		// after the down event.
		return true;
	}
}
