package com.valdatro.magician.fragments;

import android.view.View;

/**
 * Opens the owner's filter popup; other listeners in this package close it.
 */
class MemberDetailChangeStatusClickListener implements View.OnClickListener {

	MemberDetailFragment owner;
	MemberDetailChangeStatusClickListener(MemberDetailFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		 owner.showFilterPopup();
	}

}
