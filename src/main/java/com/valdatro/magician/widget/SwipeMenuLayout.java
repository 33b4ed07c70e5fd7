/*
 * Slides a list row's content view left to reveal its menu view, both laid out side by side inside
 * this frame. The list feeds touch events to onSwipe, which re-lays both children at the finger's
 * offset through swipe. On release it starts one of two Scrollers, and computeScroll keeps
 * re-laying the children from the running scroller until it finishes. state records which way the
 * row last went and picks the scroller that computeScroll follows.
 */
package com.valdatro.magician.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.valdatro.magician.utils.DensityUtils;

/**
 * One row of a SwipeMenuListView: the content view in front, the menu view to its right. Swiping
 * left by more than half the menu width (or flinging left) opens the menu, anything else closes
 * it.
 */
public class SwipeMenuLayout extends FrameLayout {

	private static final int STATE_CLOSE = 0;
	private static final int STATE_OPEN = 1;

	private final View contentView;
	private final SwipeMenuView menuView;
	private final GestureDetector gestureDetector;
	private final Scroller openScroller;
	private final Scroller closeScroller;
	private int state = STATE_CLOSE;
	private int downX;
	private int baseX;
	boolean isFling;
	int minFlingDistance;
	int maxFlingVelocity;

	public SwipeMenuLayout(View contentView, SwipeMenuView menuView) {
		super(contentView.getContext());
		this.contentView = contentView;
		this.menuView = menuView;
		minFlingDistance = DensityUtils.dp2px(getContext(), 15);
		maxFlingVelocity = -DensityUtils.dp2px(getContext(), 500);
		gestureDetector = new GestureDetector(getContext(), new SwipeGestureListener(this));
		openScroller = new Scroller(getContext());
		closeScroller = new Scroller(getContext());
		setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		menuView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(contentView);
		addView(menuView);
	}

	public View getContentView() {
		return contentView;
	}

	public int getPosition() {
		return menuView.getPosition();
	}

	public void setPosition(int position) {
		menuView.setPosition(position);
	}

	public boolean isOpen() {
		return state == STATE_OPEN;
	}

	/** Feeds one touch event of the list; returns false when the swipe ended closed. */
	public boolean onSwipe(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = (int) event.getX();
				isFling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Positive when the finger moved left of where it went down; on an open row the
				// menu width is added so the drag starts from the open offset, e.g. a 200 px menu
				// dragged 50 px right gives -50 + 200 = 150.
				int distance = (int) (downX - event.getX());
				if (state == STATE_OPEN) {
					distance += menuView.getWidth();
				}
				swipe(distance);
				break;
			case MotionEvent.ACTION_UP:
				// Opens on a flagged fling or when the finger ends more than half the menu width
				// left of the down point, e.g. with a 200 px menu 120 px left opens and 80 px
				// closes.
				if (isFling || downX - event.getX() > menuView.getWidth() / 2) {
					smoothOpenMenu();
				} else {
					smoothCloseMenu();
					return false;
				}
				break;
		}
		return true;
	}

	/**
	 * Shifts both children left by distance, clamped to 0..menu width, so the content never moves
	 * right of its rest place and the menu never slides past fully shown; the menu stays glued to
	 * the content's right edge.
	 */
	private void swipe(int distance) {
		if (distance > menuView.getWidth()) {
			distance = menuView.getWidth();
		}
		if (distance < 0) {
			distance = 0;
		}
		contentView.layout(-distance, contentView.getTop(), contentView.getWidth() - distance, getMeasuredHeight());
		menuView.layout(contentView.getWidth() - distance, menuView.getTop(),
				contentView.getWidth() + menuView.getWidth() - distance, menuView.getBottom());
	}

	@Override
	public void computeScroll() {
		// Each frame re-lays the children from the scroller that matches state and posts another
		// invalidate until that scroller reports it has finished.
		if (state == STATE_OPEN) {
			if (openScroller.computeScrollOffset()) {
				swipe(openScroller.getCurrX());
				postInvalidate();
			}
		} else if (closeScroller.computeScrollOffset()) {
			// The close scroller counts from 0 up to baseX, so baseX minus its value runs the
			// offset down to 0.
			swipe(baseX - closeScroller.getCurrX());
			postInvalidate();
		}
	}

	public void smoothCloseMenu() {
		state = STATE_CLOSE;
		// The current left offset, e.g. 150 when the content's left edge sits at -150.
		baseX = -contentView.getLeft();
		closeScroller.startScroll(0, 0, baseX, 0, 350);
		postInvalidate();
	}

	public void smoothOpenMenu() {
		state = STATE_OPEN;
		int current = -contentView.getLeft();
		// Animates from the current offset to the full menu width in 350 ms, e.g. from 80 to 200
		// for a 200 px menu.
		openScroller.startScroll(current, 0, menuView.getWidth() - current, 0, 350);
		postInvalidate();
	}

	/** Closes at once, without animation (a recycled row). */
	public void closeMenu() {
		// A close animation still running is stopped so it cannot re-lay the row after it is
		// reset.
		if (closeScroller.computeScrollOffset()) {
			closeScroller.abortAnimation();
		}
		if (state == STATE_OPEN) {
			state = STATE_CLOSE;
			swipe(0);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The menu takes its natural width but exactly the row's height, so its items fill the row
		// vertically.
		menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// At rest the content fills the row and the menu sits just past its right edge, out of
		// view.
		contentView.layout(0, 0, getMeasuredWidth(), contentView.getMeasuredHeight());
		menuView.layout(getMeasuredWidth(), 0, getMeasuredWidth() + menuView.getMeasuredWidth(),
				contentView.getMeasuredHeight());
	}
}
