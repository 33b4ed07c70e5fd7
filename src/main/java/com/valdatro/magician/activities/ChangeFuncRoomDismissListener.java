package com.valdatro.magician.activities;

import android.content.DialogInterface;

class ChangeFuncRoomDismissListener implements DialogInterface.OnClickListener {

	final ChangeFuncRoomActivity activity;

	ChangeFuncRoomDismissListener(ChangeFuncRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog closes before the change is sent again with the confirm flag 1.
		dialog.dismiss();
		activity.changeRoom(1);
	}
}
