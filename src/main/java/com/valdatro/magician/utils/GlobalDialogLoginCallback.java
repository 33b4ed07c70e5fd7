/*
 * Confirmation action for the global dialog on a BaseActivity. It opens LoginActivity from the
 * current activity, then calls finishAllActivity on the application.
 */
package com.valdatro.magician.utils;

import android.content.Intent;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseActivity;
import com.valdatro.magician.activities.LoginActivity;

class GlobalDialogLoginCallback implements BaseActivity.ConfirmCallback{
	final ResponseDispatchTask owner;

	GlobalDialogLoginCallback(ResponseDispatchTask task){
		this.owner = task;
	}
	@Override
	public void callback() {
		// The current activity serves as the launch context, so one must exist when the dialog is
		// confirmed.
		Intent intent = new Intent(AppLoader.getInstance().getCurrentActivity(), LoginActivity.class);
		AppLoader.getInstance().getCurrentActivity().startActivity(intent);
		AppLoader.getInstance().finishAllActivity();
	}
}
