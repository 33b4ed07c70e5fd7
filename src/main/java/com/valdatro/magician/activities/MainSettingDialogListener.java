/*
 * Dialog button handler for MainActivity. It closes the dialog, calls the activity's openSetting,
 * and then records in MagicianUserInfo that the floating-window dialog should no longer be shown.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.utils.MagicianUserInfo;

class MainSettingDialogListener implements android.content.DialogInterface.OnClickListener{

	final MainActivity activity;
	
	MainSettingDialogListener(MainActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.openSetting();
		MagicianUserInfo.getInstance(AppLoader.getInstance()).setIs_show_floatWindow_dialog(false);
	}

}
