/*
 * Builds one vertically stacked, centered cell per item of the given menu, in list order, and acts
 * as the click listener of every cell. Each cell's view id is its index, so onClick turns the
 * clicked cell back into that index for the listener. position is set by the hosting row and names
 * the list row this menu belongs to.
 */
package com.valdatro.magician.widget;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row of menu items behind a swiped list row; a click reports the item's index.
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

	private final MenuItemContainer menu;
	private final SwipeMenuListView listView;
	private OnSwipeItemClickListener onItemClickListener;
	private int position;

	public SwipeMenuView(MenuItemContainer menu, SwipeMenuListView listView) {
		super(menu.getContext());
		this.menu = menu;
		this.listView = listView;
		int index = 0;
		for (MenuItem item : menu.getMenuItems()) {
			addItem(item, index++);
		}
	}

	private void addItem(MenuItem item, int index) {
		LinearLayout itemLayout = new LinearLayout(getContext());
		itemLayout.setLayoutParams(new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
		itemLayout.setId(index);
		itemLayout.setGravity(Gravity.CENTER);
		itemLayout.setOrientation(VERTICAL);
		// Background, icon and title are each optional, so a cell may hold an icon, a title, both
		// or neither.
		if (item.getBackground() != null) {
			itemLayout.setBackgroundDrawable(item.getBackground());
		}
		itemLayout.setOnClickListener(this);
		addView(itemLayout);
		if (item.getIcon() != null) {
			ImageView icon = new ImageView(getContext());
			icon.setImageDrawable(item.getIcon());
			itemLayout.addView(icon);
		}
		if (!TextUtils.isEmpty(item.getTitle())) {
			TextView title = new TextView(getContext());
			title.setText(item.getTitle());
			title.setGravity(Gravity.CENTER);
			// A title size of 0 or less keeps the TextView's default size.
			if (item.getTitleSize() > 0) {
				title.setTextSize(item.getTitleSize());
			}
			title.setTextColor(item.getTitleColor());
			itemLayout.addView(title);
		}
	}

	@Override
	public void onClick(View v) {
		if (onItemClickListener != null) {
			onItemClickListener.onItemClick(this, menu, v.getId());
		}
	}

	public void setOnSwipeItemClickListener(OnSwipeItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public interface OnSwipeItemClickListener {
		void onItemClick(SwipeMenuView view, MenuItemContainer menu, int index);
	}
}
