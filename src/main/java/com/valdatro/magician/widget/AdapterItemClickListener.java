/*
 * Click handler for one item in the right-hand list of a PackagePagerAdapter page. When the outer
 * view has a callback set, it reports the adapter's pageId and the item at this position to that
 * callback.
 */
package com.valdatro.magician.widget;

import android.view.View;

class AdapterItemClickListener implements View.OnClickListener {

    private final ListViewInViewPager.PackagePagerAdapter holder;
    /**
     * Fixed when the listener is built. The item itself is read from rightItems only at click
     * time, so it reflects the list contents at that moment.
     */
    private final int position;

    AdapterItemClickListener(ListViewInViewPager.PackagePagerAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.outer.callback != null) {
            holder.outer.callback.but_callback_two(holder.pageId, holder.rightItems.get(position));
        }
    }
}
