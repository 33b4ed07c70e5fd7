/*
 * Acts on whichever activity is current, based on the response code. For 200 it shows a global
 * dialog with the message, and confirming that dialog sends the user to login. For -2000 it asks
 * the activity to check for an update. Any other code does nothing, and exceptions are printed and
 * swallowed.
 */
package com.valdatro.magician.utils;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseActivity;
import com.valdatro.magician.activities.BaseFragmentActivity;
import com.valdatro.magician.activities.LoginActivity;

class ResponseDispatchTask implements Runnable {
	final GetHttpRequestTask task;
	final int			 code;
	final String		 message;

	ResponseDispatchTask(GetHttpRequestTask task, int code, String message) {
		this.task = task;
		this.code = code;
		this.message = message;
	}

	@Override
	public void run() {
		try {
			// No dialog is shown when no activity is current, when it is LoginActivity, or when it
			// is neither base type.
			if (code == 200) {
				if (AppLoader.getInstance().getCurrentActivity() != null) {
					// Each base type gets its own callback class because the two showGlobalDialog
					// methods take different callback interfaces.
					if (AppLoader.getInstance().getCurrentActivity() instanceof com.valdatro.magician.activities.BaseActivity
							&& !(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)) {
						((BaseActivity) AppLoader.getInstance().getCurrentActivity()).showGlobalDialog(message,
								new GlobalDialogLoginCallback(ResponseDispatchTask.this));
					} else if (AppLoader.getInstance().getCurrentActivity() instanceof com.valdatro.magician.activities.BaseFragmentActivity
							&& !(AppLoader.getInstance().getCurrentActivity() instanceof LoginActivity)) {
						((BaseFragmentActivity) AppLoader.getInstance().getCurrentActivity()).showGlobalDialog(message,
								new FragmentLoginCallback(ResponseDispatchTask.this));
					}
				}
			}else if(code == -2000){
				// instanceof is false for null, so no update check runs when there is no current
				// activity.
				if(AppLoader.getInstance().getCurrentActivity() instanceof BaseActivity){
					((BaseActivity) AppLoader.getInstance().getCurrentActivity()).checkUpdate();
				}else if(AppLoader.getInstance().getCurrentActivity() instanceof BaseFragmentActivity){
					((BaseFragmentActivity) AppLoader.getInstance().getCurrentActivity()).checkUpdate();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
