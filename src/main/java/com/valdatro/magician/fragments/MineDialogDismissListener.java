/*
 * A dialog button listener that only dismisses the dialog; the stored MineFragment is never read.
 */
package com.valdatro.magician.fragments;

import android.content.DialogInterface;

class MineDialogDismissListener implements
		DialogInterface.OnClickListener {
	final MineFragment fragment;
	MineDialogDismissListener(MineFragment frg){
		fragment=frg;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
