package com.valdatro.magician.fragments;

import android.view.View;

/**
 * Popup option that sets member status 1.
 */
class MemberDetailNormalStatusClickListener implements View.OnClickListener {
	final MemberDetailFragment fragment;
	MemberDetailNormalStatusClickListener(MemberDetailFragment frg){
		fragment=frg;
	}
	@Override
	public void onClick(View v) {
		// Assigned before updateMemberInfo runs, so that call already sees status 1.
		fragment.memberStatus = 1;
		fragment.updateMemberInfo(fragment.memberDetail.getTelephone());
		fragment.filterPopup.dissmiss();
	}

}
