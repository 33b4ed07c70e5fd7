/*
 * Decides for each gesture whether a touch is a horizontal row swipe or ordinary list scrolling,
 * and routes it accordingly. On down it finds the row under the finger and keeps it in touchView;
 * moves past a small threshold lock the gesture to X or Y. In X mode each event goes to the row's
 * onSwipe while the list itself receives only a cancel, so it neither scrolls nor clicks. Touching
 * another row while one is open closes that row first.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valdatro.magician.utils.DensityUtils;

/**
 * ListView whose rows open a menu (built by menuCreator) when swiped left. A tap on a menu item
 * goes to menuItemClickListener; the row closes afterwards unless the listener returns true.
 */
public class SwipeMenuListView extends ListView {

	private static final int TOUCH_STATE_NONE = 0;
	private static final int TOUCH_STATE_X = 1;
	private static final int TOUCH_STATE_Y = 2;

	MenuCreator menuCreator;
	OnMenuItemClickListener menuItemClickListener;
	SwipeMenuLayout touchView;
	private int maxX;
	private int maxY;
	private float downX;
	private float downY;
	private int touchState = TOUCH_STATE_NONE;
	private int touchPosition = -1;

	public SwipeMenuListView(Context context) {
		super(context);
		init();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Thresholds in pixels: 3 dp across or 5 dp down decide the gesture's direction.
		maxX = DensityUtils.dp2px(getContext(), 3);
		maxY = DensityUtils.dp2px(getContext(), 5);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Any adapter passed in is wrapped in ListViewMenuAdapter together with this list.
		super.setAdapter(new ListViewMenuAdapter(this, getContext(), adapter));
	}

	public void setMenuCreator(MenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				int oldPosition = touchPosition;
				downX = ev.getX();
				downY = ev.getY();
				touchState = TOUCH_STATE_NONE;
				touchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
				// A new touch on the row already open goes straight to it in X mode, so it can be
				// dragged shut or reopened.
				if (touchPosition == oldPosition && touchView != null && touchView.isOpen()) {
					touchState = TOUCH_STATE_X;
					touchView.onSwipe(ev);
					return true;
				}
				View view = getChildAt(touchPosition - getFirstVisiblePosition());
				// Any other touch while a row is open only closes that row; the list handles the
				// gesture normally and no new row is tracked.
				if (touchView != null && touchView.isOpen()) {
					touchView.smoothCloseMenu();
					touchView = null;
					return super.onTouchEvent(ev);
				}
				touchView = view instanceof SwipeMenuLayout ? (SwipeMenuLayout) view : null;
				if (touchView != null) {
					touchView.onSwipe(ev);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = Math.abs(ev.getY() - downY);
				float dx = Math.abs(ev.getX() - downX);
				if (touchState == TOUCH_STATE_X) {
					if (touchView != null) {
						touchView.onSwipe(ev);
					}
					// Clearing the selector and turning the event into a cancel keeps the list
					// from showing a pressed row or starting its own scroll or click during the
					// swipe.
					getSelector().setState(new int[]{0});
					ev.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(ev);
					return true;
				} else if (touchState == TOUCH_STATE_NONE) {
					// Vertical movement is tested first, so a diagonal drag past both thresholds
					// becomes a scroll.
					if (dy > maxY) {
						touchState = TOUCH_STATE_Y;
					} else if (dx > maxX) {
						touchState = TOUCH_STATE_X;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				if (touchState == TOUCH_STATE_X) {
					if (touchView != null) {
						touchView.onSwipe(ev);
						// A row that ended closed is forgotten, so the next down starts fresh.
						if (!touchView.isOpen()) {
							touchPosition = -1;
							touchView = null;
						}
					}
					ev.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(ev);
					return true;
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, MenuItemContainer menu, int index);
	}
}
