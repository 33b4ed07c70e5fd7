/*
 * Click handler tied to one list row. On click it passes the adapter's page id and the left-hand
 * item at its stored position to the outer view's callback, and does nothing when no callback is
 * set.
 */
package com.valdatro.magician.widget;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final ListViewInViewPager.PackagePagerAdapter adapter;

    final int position;

    ButtonClickListener(ListViewInViewPager.PackagePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.outer.callback != null) {
            adapter.outer.callback.but_callback_one(adapter.pageId, adapter.leftItems.get(position));
        }
    }
}
