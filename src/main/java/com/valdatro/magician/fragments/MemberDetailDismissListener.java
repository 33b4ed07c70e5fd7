/*
 * Restores the activity window to full opacity, alpha 1.0, whenever the member detail popup is
 * dismissed.
 */
package com.valdatro.magician.fragments;

import android.widget.PopupWindow;

import com.valdatro.magician.utils.WindowUtils;

class MemberDetailDismissListener implements PopupWindow.OnDismissListener {

	MemberDetailFragment owner;
	MemberDetailDismissListener(MemberDetailFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onDismiss() {
		WindowUtils.setWindowAlpha(owner.getActivity(), 1.0f);
	}

}
