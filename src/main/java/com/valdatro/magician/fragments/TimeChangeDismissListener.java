/*
 * When the popup closes, this sets the host activity window's alpha back to 1.0, which is fully
 * opaque. It needs getActivity() to be non-null at dismissal.
 */
package com.valdatro.magician.fragments;

import android.widget.PopupWindow;

import com.valdatro.magician.utils.WindowUtils;

class TimeChangeDismissListener implements
		PopupWindow.OnDismissListener {
	final TimeChangeFragment fragment;
	TimeChangeDismissListener(TimeChangeFragment frg){
		fragment=frg;
	}
	@Override
	public void onDismiss() {
		WindowUtils.setWindowAlpha(
				fragment.getActivity(), 1.0f);
	}

}
