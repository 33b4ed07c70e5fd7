package com.valdatro.magician.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps a list adapter so that each row is a SwipeMenuLayout: the wrapped row in front and the
 * row's menu (filled by createMenu) behind it, shown by swiping left.
 */
public class SwipeMenuAdapter implements WrapperListAdapter, SwipeMenuView.OnSwipeItemClickListener {

	private final ListAdapter adapter;
	private final Context context;

	public SwipeMenuAdapter(Context context, ListAdapter adapter) {
		this.context = context;
		this.adapter = adapter;
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SwipeMenuLayout layout;
		if (convertView == null) {
			View contentView = adapter.getView(position, null, parent);
			MenuItemContainer menu = new MenuItemContainer(context);
			menu.setViewType(adapter.getItemViewType(position));
			createMenu(menu);
			SwipeMenuView menuView = new SwipeMenuView(menu, (SwipeMenuListView) parent);
			menuView.setOnSwipeItemClickListener(this);
			layout = new SwipeMenuLayout(contentView, menuView);
		} else {
			layout = (SwipeMenuLayout) convertView;
			layout.closeMenu();
			adapter.getView(position, layout.getContentView(), parent);
		}
		layout.setPosition(position);
		return layout;
	}

	/** Fills the menu of a new row; the list's MenuCreator does this in ListViewMenuAdapter. */
	public void createMenu(MenuItemContainer menu) {
	}

	/** A menu item was clicked; ListViewMenuAdapter hands it to the list's listener. */
	@Override
	public void onItemClick(SwipeMenuView view, MenuItemContainer menu, int index) {
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return adapter;
	}
}
