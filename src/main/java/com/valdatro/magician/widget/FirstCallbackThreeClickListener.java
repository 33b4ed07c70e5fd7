package com.valdatro.magician.widget;

import android.view.View;

/**
 * Click handler that calls the outer view's but_callback_three with no arguments. It does nothing
 * while no callback is set on the adapter's outer view.
 */
class FirstCallbackThreeClickListener implements View.OnClickListener {

    private final ListViewInViewPager.PackagePagerAdapter holder;

    FirstCallbackThreeClickListener(ListViewInViewPager.PackagePagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.outer.callback != null) {
            holder.outer.callback.but_callback_three();
        }
    }
}
