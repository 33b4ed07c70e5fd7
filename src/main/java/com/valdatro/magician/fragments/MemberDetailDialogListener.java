/*
 * Dismiss-only handler for a MemberDetailFragment dialog button; it closes the dialog and leaves
 * the fragment untouched.
 */
package com.valdatro.magician.fragments;

import android.content.DialogInterface;

class MemberDetailDialogListener implements DialogInterface.OnClickListener {

	MemberDetailFragment owner;
	MemberDetailDialogListener(MemberDetailFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
