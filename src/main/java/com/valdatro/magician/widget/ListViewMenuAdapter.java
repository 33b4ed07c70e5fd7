/*
 * Swipe menu adapter bound to a SwipeMenuListView: menu building goes to the list's menuCreator
 * and item clicks go to its menuItemClickListener.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.widget.ListAdapter;

class ListViewMenuAdapter extends SwipeMenuAdapter {
    final SwipeMenuListView listView;

    ListViewMenuAdapter(SwipeMenuListView listView, Context context, ListAdapter adapter) {
        super(context, adapter);
        this.listView = listView;
    }

    public void createMenu(MenuItemContainer menu) {
        if(this.listView.menuCreator != null) {
            this.listView.menuCreator.create(menu);
        }

    }

    public void onItemClick(SwipeMenuView view, MenuItemContainer menu, int index) {
        boolean handled = false;
        if(this.listView.menuItemClickListener != null) {
            handled = this.listView.menuItemClickListener.onMenuItemClick(view.getPosition(), menu, index);
        }

        // The open menu closes smoothly unless the click listener returned true; with no listener
        // handled stays false, so the menu closes whenever a touched view exists.
        if(this.listView.touchView != null && !handled) {
            this.listView.touchView.smoothCloseMenu();
        }

    }
}
