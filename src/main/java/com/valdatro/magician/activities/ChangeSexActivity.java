/*
 * Lets the user set their sex to man or woman and save it to the server. The two layouts act as a
 * radio pair: tapping one checks its box, clears the other and records the choice in selectedSex.
 * Save starts ChangeSexTask when the network is up. SexSaveHandler maps result codes to messages,
 * and on success writes the choice to MagicianUserInfo and closes with result code 1.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.HttpTaskExecutor;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;

public class ChangeSexActivity extends BaseActivity implements View.OnClickListener {

	private View manLayout;
	private View womanLayout;
	private CheckBox manCheckBox;
	private CheckBox womanCheckBox;
	private Button saveButton;
	
	/**
	 * Runs ChangeSexTask, created with this activity, on HttpTaskExecutor.
	 */
	private void submitSex() {
		HttpTaskExecutor.executeHttpTask(new ChangeSexTask(this));
	}
	
	private void setupViews() {
		ImageView leftImageView = getLeftImageVew();
		leftImageView.setVisibility(View.VISIBLE);
		leftImageView.setOnClickListener(this);

		getTitleTextView().setText(R.string.change_sex_title);
		manLayout = findViewById(R.id.sex_man_layout);
		womanLayout = findViewById(R.id.sex_woman_layout);
		manCheckBox = (CheckBox) findViewById(R.id.checkbox_sex_man);
		womanCheckBox = (CheckBox) findViewById(R.id.checkbox_sex_woman);
		saveButton = (Button) findViewById(R.id.save_id);
		saveButton.setOnClickListener(this);
		manLayout.setOnClickListener(this);
		womanLayout.setOnClickListener(this);
		// Stored sex 1 checks the man box; any other value checks the woman box.
		if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getSex() == 1) {
			manCheckBox.setChecked(true);
			womanCheckBox.setChecked(false);
		} else {
			manCheckBox.setChecked(false);
			womanCheckBox.setChecked(true);
		}
	}
	/**
	 * 0 until a layout is tapped, then 1 for man or 2 for woman; while it is 0, a successful save
	 * leaves the stored sex unchanged.
	 */
	int selectedSex = 0;
	@Override
	public void onClick(View v) {
		// The back image and the save button are handled here; the switch below still runs
		// afterwards but matches only the two layouts.
		if (v == getLeftImageVew()) {
			finish();
		} else if (v == saveButton) {
			if (NetworkUtils.isNetworkerConnect()) {
				submitSex();
			} else {
				ToastMessages.show("TOAST_MSG_NO_NETWORK");
			}
		}
		switch (v.getId()) {
		case R.id.sex_man_layout:
			manCheckBox.setChecked(true);
			womanCheckBox.setChecked(false);
			selectedSex = 1;
			break;
		case R.id.sex_woman_layout:
			manCheckBox.setChecked(false);
			womanCheckBox.setChecked(true);	
			selectedSex = 2;
			break;
		}
	}
	ChangeSexActivity.SexSaveHandler sexSaveHandler = new ChangeSexActivity.SexSaveHandler(this);
	/**
	 * Holds the activity weakly and reads selectedSex from it when a result arrives.
	 */
	public static class SexSaveHandler extends TypedHandler {
		
		private WeakReference<Activity> activityRef;

		public SexSaveHandler(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			if (activityRef.get() == null) {
				return;
			}
			ChangeSexActivity activity = (ChangeSexActivity) activityRef.get();
			NetInfo info = (NetInfo) msg.obj;
			// Code 2 is a timeout and code 1 is a failure to retry; codes other than 0 to 2 are
			// ignored.
			switch (info.getCode()) {
			case 2:
				ToastMessages.show("TOAST_MSG_SERVER_TIME_OUT");
				break;
			case 1:
				ToastMessages.show("TOAST_MSG_ACTION_EXCEPTION_PLEASE_RETRY");
				break;
			case 0:
				if (activity.selectedSex == 1) {
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setSex(1);
				} else if (activity.selectedSex == 2) {
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setSex(2);
				}
				ToastMessages.show("TOAST_MSG_SAVE_SEX_SUCCESS");
				// Result code 1 equals Activity.RESULT_FIRST_USER, and no data intent is returned.
				activity.setResult(1,null);
				activity.finish();
				break;
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_sex);
		setupViews();
	}

}
