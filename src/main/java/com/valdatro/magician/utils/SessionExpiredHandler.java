/*
 * For any message, shows the stored text in a global dialog on the current activity. A
 * BaseActivity gets RedirectToLoginActivity and a BaseFragmentActivity gets
 * RedirectToLoginFragment, so confirming the dialog leads to the login screen.
 */
package com.valdatro.magician.utils;

import android.os.Handler;
import android.os.Message;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseActivity;
import com.valdatro.magician.activities.BaseFragmentActivity;
import com.valdatro.magician.activities.LoginActivity;

final class SessionExpiredHandler implements Handler.Callback {

	SessionExpiredHandler(String message) {
		this.message = message;
	}

	final String message;

	@Override
	public boolean handleMessage(Message msg) {
		try {
			if (null != AppLoader.getInstance().getCurrentActivity()) {
				// The LoginActivity checks keep the dialog off the login screen itself. Other
				// activity types, or no current activity, get no dialog.
				if ((AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity)
						&& !(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)) {
					((BaseActivity) AppLoader.getInstance().getCurrentActivity())
							.showGlobalDialog(message,
									new RedirectToLoginActivity(
											SessionExpiredHandler.this));
				} else if ((AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity)
						&& !(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)) {
					((BaseFragmentActivity) AppLoader.getInstance().getCurrentActivity())
							.showGlobalDialog(message,
									new RedirectToLoginFragment(
											SessionExpiredHandler.this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}

}
