package com.valdatro.magician.fragments;

import android.content.DialogInterface;

class MineCloseShopDialogClickListener implements DialogInterface.OnClickListener {

	private final MineFragment fragment;

	MineCloseShopDialogClickListener(MineFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The shop is closed before the dialog is dismissed, and which button was pressed is not
		// checked.
		fragment.closeShop();
		dialog.dismiss();
	}
}
