/*
 * Forwards a click to the third-button callback of the pager adapter's outer object, and does
 * nothing when that callback is null.
 */
package com.valdatro.magician.widget;

import android.view.View;

class ThreeButtonClickListener implements View.OnClickListener
{

    ThreeButtonClickListener(ListViewInViewPager.PackagePagerAdapter callback) {
        this.callback = callback;
    }

	@Override
	public void onClick(View v) {
		if(callback.outer.callback!=null){
			callback.outer.callback.but_callback_three();
		}
	}

    final ListViewInViewPager.PackagePagerAdapter callback;
    
}
