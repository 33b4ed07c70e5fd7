/*
 * Applies the text typed into a member detail edit dialog once its button is pressed.
 */
package com.valdatro.magician.fragments;

import android.content.DialogInterface;

import com.valdatro.magician.widget.MessageDialog;

class MemberDetailEditDialogListener implements DialogInterface.OnClickListener {

	MemberDetailFragment fragment;
	MessageDialog.Builder dialog;
	
	MemberDetailEditDialogListener( MemberDetailFragment fragment, MessageDialog.Builder dialog ){
		this.fragment=fragment;
		this.dialog=dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
		// The builder's edit text is still read after dismiss(), then both stored in defaultText
		// and passed to updateMemberInfo.
		this.fragment.defaultText = dialog.getEditString();
		this.fragment.updateMemberInfo(dialog.getEditString());
	}

}
