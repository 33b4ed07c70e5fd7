/*
 * Forwards a click to the pager adapter's outer callback, passing the adapter's page id and the
 * right-hand item at the stored index; does nothing when no callback is set.
 */
package com.valdatro.magician.widget;

import android.view.View;

class ButtonTwoClickListener implements View.OnClickListener{
	final int index;
	ButtonTwoClickListener(ListViewInViewPager.PackagePagerAdapter callback, int index) {
		this.callback = callback;
		this.index = index;
	}
	@Override
	public void onClick(View v) {
		if(callback.outer.callback != null){
			callback.outer.callback.but_callback_two(callback.pageId, callback.rightItems.get(index));
		}
	}
	final ListViewInViewPager.PackagePagerAdapter callback;
}
