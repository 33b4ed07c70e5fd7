package com.valdatro.magician.fragments;

import android.view.View;

/**
 * Click handler that only opens the owner's phone edit dialog.
 */
class MemberDetailChangePhoneClickListener implements View.OnClickListener {

	MemberDetailFragment owner;
	MemberDetailChangePhoneClickListener(MemberDetailFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.showPhoneEditDialog();
	}

}
