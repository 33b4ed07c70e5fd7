/*
 * Closes the member detail filter popup when the attached view is clicked, through the popup's own
 * dissmiss method.
 */
package com.valdatro.magician.fragments;

import android.view.View;

class MemberDetailDismissClickListener implements View.OnClickListener {

	MemberDetailFragment owner;
	MemberDetailDismissClickListener(MemberDetailFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.filterPopup.dissmiss();
	}

}
