/*
 * Click listener for one row of a ListViewInViewPager page: it forwards that page's pageId and the
 * leftItems entry at its fixed position to the outer callback's but_callback_one.
 */
package com.valdatro.magician.widget;

import android.view.View;

class CallbackOneClickListener implements View.OnClickListener {
    final ListViewInViewPager.PackagePagerAdapter holder;
    /**
     * Fixed at construction; the item itself is looked up in leftItems by this index only when the
     * click happens.
     */
    final int position;

    CallbackOneClickListener(ListViewInViewPager.PackagePagerAdapter packagePagerAdapter, int position) {

        holder = packagePagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing while the outer callback is null.
        if(holder.outer.callback != null){
            holder.outer.callback.but_callback_one(holder.pageId,holder.leftItems.get(position));
        }
    }
}
