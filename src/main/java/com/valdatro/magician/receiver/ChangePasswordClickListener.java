/*
 * Dialog button handler that finishes every activity AppLoader tracks, then opens LoginActivity
 * and dismisses the dialog.
 */
package com.valdatro.magician.receiver;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.LoginActivity;

class ChangePasswordClickListener implements android.content.DialogInterface.OnClickListener {
	final PushMessageReceiver receiver;
	final Context context;
	
	ChangePasswordClickListener(PushMessageReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppLoader.getInstance().finishAllActivity(); // 关闭所有Activity
		Intent intent = new Intent(context, LoginActivity.class);
		// NEW_TASK is needed because context can be a non-Activity context, and all activities
		// were just finished, so no task is left to join.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		dialog.dismiss();
	}
}
