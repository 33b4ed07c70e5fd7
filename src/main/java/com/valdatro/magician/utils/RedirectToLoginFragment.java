/*
 * Callback that SessionExpiredHandler gives to a BaseFragmentActivity dialog. Confirming clears
 * the stored user id to 0, opens LoginActivity from the current activity, and then finishes all
 * activities, leaving only login.
 */
package com.valdatro.magician.utils;

import android.content.Intent;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseFragmentActivity;
import com.valdatro.magician.activities.LoginActivity;

class RedirectToLoginFragment implements BaseFragmentActivity.Callback {

	RedirectToLoginFragment(SessionExpiredHandler h) {
		handler = h;
	}

	final SessionExpiredHandler handler;

	@Override
	public void callback() {
		Intent intent;
		intent = new Intent(AppLoader.getInstance().getCurrentActivity(),
				LoginActivity.class);
		MagicianUserInfo.getInstance(AppLoader.getInstance()).setUser_id(0);
		AppLoader.getInstance().getCurrentActivity().startActivity(intent);
		AppLoader.getInstance().finishAllActivity();
	}

}
