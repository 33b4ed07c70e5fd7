/*
 * Confirmation action that logs the user out. It sets the stored user id to 0, opens LoginActivity
 * from the current activity, and calls finishAllActivity on the application.
 */
package com.valdatro.magician.utils;

import android.content.Intent;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseActivity;
import com.valdatro.magician.activities.LoginActivity;

class LogoutRedirectCallback implements BaseActivity.ConfirmCallback {

	final ShowGlobalDialogHandler owner;

	LogoutRedirectCallback(ShowGlobalDialogHandler owner) {
		this.owner = owner;
	}

	@Override
	public void callback() {
		Intent intent = new Intent(AppLoader.getInstance().getCurrentActivity(), LoginActivity.class);
		// The user id is cleared before the login screen starts, so that screen already sees the
		// logged-out state.
		MagicianUserInfo.getInstance(AppLoader.getInstance()).setUser_id(0);
		AppLoader.getInstance().getCurrentActivity().startActivity(intent);
		AppLoader.getInstance().finishAllActivity();
	}
}
