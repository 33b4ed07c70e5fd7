package com.valdatro.magician.fragments;

import android.view.View;

/**
 * Same as the status-1 option, but sets status 4.
 */
class MemberDetailFreezeStatusClickListener implements View.OnClickListener {
	final MemberDetailFragment fragment;
	MemberDetailFreezeStatusClickListener(MemberDetailFragment frg){
		fragment=frg;
	}
	@Override
	public void onClick(View v) {
		// Set before updateMemberInfo, which gets the same telephone for every status.
		fragment.memberStatus = 4;
		fragment.updateMemberInfo(fragment.memberDetail.getTelephone());
		fragment.filterPopup.dissmiss();
	}

}
