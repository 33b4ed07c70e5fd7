package com.valdatro.magician.fragments;

import android.view.View;

class MemberDetailDropStatusClickListener implements View.OnClickListener {

	MemberDetailFragment owner;
	MemberDetailDropStatusClickListener(MemberDetailFragment owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		// memberStatus becomes 2 before the telephone-based update runs; then the popup closes.
		owner.memberStatus = 2;
		owner.updateMemberInfo(owner.memberDetail.getTelephone());
		owner.filterPopup.dissmiss();
	}

}
