/*
 * Returns a fragment activity's user to login: zeroes the stored user id and starts LoginActivity.
 */
package com.valdatro.magician.utils;

import android.content.Intent;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseFragmentActivity;
import com.valdatro.magician.activities.LoginActivity;

class FragmentLogoutRedirectCallback implements BaseFragmentActivity.Callback {

	final ShowGlobalDialogHandler owner;

	FragmentLogoutRedirectCallback(ShowGlobalDialogHandler owner) {
		this.owner = owner;
	}

	@Override
	public void callback() {
		Intent intent = new Intent(AppLoader.getInstance().getCurrentActivity(), LoginActivity.class);
		MagicianUserInfo.getInstance(AppLoader.getInstance()).setUser_id(0);
		// Login is started before finishAllActivity runs, from whichever activity is current when
		// the dialog is confirmed.
		AppLoader.getInstance().getCurrentActivity().startActivity(intent);
		AppLoader.getInstance().finishAllActivity();
	}
}
