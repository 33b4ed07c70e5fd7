/*
 * Click listener that calls but_callback_three, with no arguments, on the outer
 * ListViewInViewPager callback, and does nothing while that callback is null.
 */
package com.valdatro.magician.widget;

import android.view.View;

class CallbackThreeClickListener implements View.OnClickListener {
    final ListViewInViewPager.PackagePagerAdapter holder;

    CallbackThreeClickListener(ListViewInViewPager.PackagePagerAdapter packagePagerAdapter) {

        holder = packagePagerAdapter;
    }

    @Override
    public void onClick(View v) {
        if(holder.outer.callback != null){
            holder.outer.callback.but_callback_three();
        }
    }
}
