/*
 * Builds the settings screen: initView fills in the cache, version, about, feedback and logout
 * rows and sends their taps to onClick, while the time-refresh checkbox and seek bar get listeners
 * of their own. Feedback and about open other activities. Cache clearing and logout first show a
 * non-cancelable confirmation dialog whose buttons are handled by separate listener classes.
 * ClearCache and Login_out hand background tasks to HttpTaskExecutor, and ActivityWeakHandler
 * turns message codes into toasts while holding the activity only weakly.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.HttpTaskExecutor;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.ref.WeakReference;

import net.qiujuer.genius.ui.widget.SeekBar;

public class SettingActivity extends BaseActivity implements View.OnClickListener{

	private CheckBox isRefreshCheckBox;
	private View versionLayout;
	private View aboutLayout;
	private TextView logoutButton;
	private View feedbackLayout;
	private SeekBar seekBar;
	int initialMode = 1;

	/**
	 * Each row's label is looked up inside that row's view, not the activity, because rows share
	 * label ids: left_textview3 appears in both the cache and about rows.
	 */
	private void initView() {
        seekBar = (SeekBar) findViewById(R.id.seek_bar_id);
		TextView textview;
		cacheLayout = findViewById(R.id.fouth_layout);
		cacheLayout.setOnClickListener(this);
		textview = (TextView) cacheLayout.findViewById(R.id.left_textview3);
		textview.setText("清理缓存");
		versionLayout = findViewById(R.id.tv_service);
		versionLayout.setOnClickListener(this);
		textview = (TextView)versionLayout.findViewById(R.id.left_textview2);
		textview.setText("版本信息");
		TextView versionInfoTxt = (TextView)versionLayout.findViewById(R.id.right_textview2);
		String versionName = "";
		// If the package lookup fails, versionName stays empty and the row shows either nothing or
		// the update message without a name.
		try {
			PackageInfo info = AppLoader.getInstance().getPackageManager().getPackageInfo(AppLoader.getInstance().getPackageName(), 0);
			int versionCode = info.versionCode;
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// A value of 1 switches the row to an update prompt in the hint color, and any other value
		// shows the plain version name in the darker color.
		if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getIsNewVersion() == 1) {
			versionInfoTxt.setText("有新版本" + versionName + "可更新");
			versionInfoTxt.setTextColor(ColorUtils.GetColor(R.color.appointment_hint_txt_color));
		} else {
			versionInfoTxt.setText(versionName);
			versionInfoTxt.setTextColor(ColorUtils.GetColor(R.color.black_deep_weak));
		}
		aboutLayout = findViewById(R.id.fifth_layout);
		aboutLayout.setOnClickListener(this);
		textview = (TextView) aboutLayout.findViewById(R.id.left_textview3);
		textview.setText("摩术师");
		feedbackLayout = findViewById(R.id.seven_layout);
		feedbackLayout.setOnClickListener(this);
		textview = (TextView) feedbackLayout.findViewById(R.id.left_textview4);
		textview.setText("意见反馈");
		logoutButton = (TextView) findViewById(R.id.tv_drop_out);
		logoutButton.setOnClickListener(this);
		isRefreshCheckBox = (CheckBox) findViewById(R.id.isrefresh_cb);
		// The checkbox is only ever checked here, never unchecked, so otherwise it keeps its
		// layout state. The listener is attached afterwards, so this initial check does not fire
		// TimeRefreshCheckListener.
		if (AppLoader.getInstance().openTimeRefresh){
			isRefreshCheckBox.setChecked(true);
		}
		isRefreshCheckBox.setOnCheckedChangeListener(new TimeRefreshCheckListener(this));
        seekBar.setOnSeekBarChangeListener(new SettingSeekBarListener(this));
	}

	private View cacheLayout;

    /**
     * The handler refers to the activity weakly, so pending messages do not keep a destroyed
     * screen alive.
     */
    Handler handler = new ActivityWeakHandler(this);

	/**
	 * Being static, the class holds no hidden outer reference, and handleMessage drops any message
	 * once the activity has been collected.
	 */
	public static class ActivityWeakHandler extends Handler {
		private final WeakReference<Activity> activityRef;

		public ActivityWeakHandler(Activity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			if (activityRef.get() == null) {
				return;
			}
			// Code 1 shows the delete-success toast and code 2 the delete-fail toast; any other
			// code is ignored.
			switch (msg.what) {
				case 1:
					ToastMessages.show("TOAST_MSG_DELETE_SUCCESS");
					break;
				case 2:
					ToastMessages.show("TOAST_MSG_DELETE_FAIL");
					break;
			}
		}
	}
	
	/**
	 * 清除缓存线程请求
	 */
	public void ClearCache() {
		// Cache clearing goes through executeNormalTask, while logout below uses executeHttpTask.
		ClearImageCacheTask clearImageCacheTask = new ClearImageCacheTask(this);
		HttpTaskExecutor.executeNormalTask(clearImageCacheTask);
	}
	
	
	/**
	 * 退出线程请求
	 */
	public void Login_out() {
		SettingLogoutTask settingLogoutTask = new SettingLogoutTask(this);
		HttpTaskExecutor.executeHttpTask(settingLogoutTask);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Each case id matches a view registered with this listener in initView.
		switch (v.getId()) {
		case R.id.seven_layout:
			Intent intent = new Intent(this, FeedbackActivity.class);
			startActivity(intent);
			break;
		case R.id.fouth_layout:
			MessageDialog.Builder builder = new MessageDialog.Builder(this);
			builder.setMessage("是否要清除缓存？")
					.setNegativeButton("取消", new SettingDismissListener(this))
					.setPositiveButton("确定",new ClearCacheDialogListener(this));
			Dialog dialog = builder.create();
			// Back-key and outside-touch dismissal are blocked, so the user has to choose one of
			// the two buttons.
			dialog.setCancelable(false);
			dialog.show();
			break;
		case R.id.fifth_layout:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.tv_drop_out:
			MessageDialog.Builder logoutBuilder = new MessageDialog.Builder(this);
			logoutBuilder.setTitle("提示").setMessage("是否退出登录？")
					.setPositiveButton("继续", new SettingLogoutListener(this))
					.setNegativeButton("点错了", new SettingDismissDialogListener(this));
			Dialog logoutDialog = logoutBuilder.create();
			// The logout dialog is non-cancelable for the same reason, forcing "继续" or "点错了".
			logoutDialog.setCancelable(false);
			logoutDialog.show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, whose findViewById calls need these views to
		// exist.
		setContentView(R.layout.activity_setting);
		setTitle("设置");
		initView();
	}

	/**
	 * This and the following lifecycle overrides only call through to BaseActivity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
