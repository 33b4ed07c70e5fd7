/*
 * Closes the owning map screen when the view it is attached to is clicked, by finishing the
 * activity passed to the constructor.
 */
package com.valdatro.magician.activities;

import android.view.View;

class BaiduMapCloseListener implements View.OnClickListener {
	final BaiduMapActivity baiduMapActivity;

	BaiduMapCloseListener(BaiduMapActivity baiduMapActivity) {
		this.baiduMapActivity = baiduMapActivity;
	}

	@Override
	public void onClick(View arg0) {
		baiduMapActivity.finish();
	}
}
