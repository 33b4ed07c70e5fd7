/*
 * Provides the shared base activity for the app's screens: it wraps each content view in a
 * vertical root layout under an optional title bar, re-logs in silently and uploads device data
 * when the app returns from the background, and hides the soft keyboard on touches outside a
 * focused EditText. It also runs the app-update flow. checkUpdate starts a background check, and
 * results are delivered as Messages to UpdateHandler, which shares the updateDialog field with the
 * update dialogs to show progress, report failure or launch the downloaded package installer. It
 * also offers confirm dialogs, a barcode scan launcher and download-provider checks. Subclasses
 * must call setIsTitleBar before setContentView, and setContentView only after onCreate has built
 * the root layout.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.google.zxing.client.android.CaptureActivity;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.callbacks.DialogButtonListener;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.DeviceDataManager;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.HttpTaskExecutor;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.MessageDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class BaseFragmentActivity extends FragmentActivity {

	/**
	 * Starts the scan screen for a result under requsetCode, with a square scan window half the
	 * display width on each side (a 1080 px wide screen gives 540 x 540).
	 */
	public void enterIntoScan(int requsetCode) {
		Intent intent = new Intent(this, CaptureActivity.class);
		intent.putExtra("SCAN_WIDTH",
				(DensityUtils.getDisplayWidth(this) * 1) / 2);
		intent.putExtra("SCAN_HEIGHT",
				(DensityUtils.getDisplayWidth(this) * 1) / 2);
		intent.setAction("com.google.zxing.client.android.SCAN");
		startActivityForResult(intent, requsetCode);
	}

	/**
	 * Single no-argument hook passed to showGlobalDialog and run through BaseFragmentOkListener
	 * when its button is pressed.
	 */
	public static interface Callback {
		public void callback();
	}

	/**
	 * Shows a title-less, one-button message dialog, or nothing when context is null; the dialog
	 * is built on this activity and cannot be closed by touching outside it.
	 */
	public void showNoInteractionDialog(Context context, String msg, String sureBtnText) {
		if (context != null) {
			MessageDialog.Builder builder = new MessageDialog.Builder(this);
			builder.setMessage(msg);
			builder.hideTitle();
			builder.setColorString("#37BFC8");
			builder.setPositiveButton(sureBtnText, new BaseDialogDismissListener(this));
			Dialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}

	}

	/**
	 * Shows a title-less two-button dialog built on the given context; both buttons are routed to
	 * mDialogButtonListener through wrapper listeners, and nothing is shown when context is null.
	 */
	public void showInteractionDialog(Context context, String msg, String sureString, String cancelString,
			DialogButtonListener mDialogButtonListener) {
		if (context != null) {
			MessageDialog.Builder builder = new MessageDialog.Builder(context);
			builder.setMessage(msg);
			builder.hideTitle();
			builder.setPositiveButton(sureString, new BaseDialogPostCallbackListener(this, mDialogButtonListener));
			builder.setNegativeButton(cancelString, new DialogNegativeListener(this, mDialogButtonListener));
			builder.is_bule_backgroud();
			builder.setGravity(0);
			Dialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}

	}

	// 标题栏
	private View titleBarView;
	/**
	 * Title bar views below stay null until initTitleBar inflates them, so the getters return null
	 * when the title bar is disabled.
	 */
	private View dividerView;
	private TextView titleTextView;
	private TextView rightTextView;
	private ImageView leftImageView;
	private RadioGroup titleRadioGroup;
	private RadioButton titleRadioButton1;
	private RadioButton titleRadioButton2;
	/**
	 * Receiver for unread-message results, set through setCallObj.
	 */
	public BaseActivity.UnreadMessageCallback callObject;
	/**
	 * Receives the update-flow messages; it holds this activity only weakly.
	 */
	UpdateHandler updateHandler = new UpdateHandler(this);
	/**
	 * Vertical container built in onCreate; setContentView stacks the title bar and then the
	 * content inside it.
	 */
	private LinearLayout rootLayout;
	private RelativeLayout titleRgLayout;
	// 是否销毁
	private boolean destroyed = false;
	/**
	 * 沉浸式标题栏
	 */
	private boolean translucentStatus = true;
	/**
	 * Read by initTitleBar, so changes take effect only if made before setContentView.
	 */
	private boolean titleBarEnabled = true;
	/**
	 * Set elsewhere in the package; the handler's update-check branch does nothing while it is
	 * null.
	 */
	com.valdatro.magician.utils.AppUpdateController updateChecker;
	/**
	 * Shared by showUpDateDialog and showBaseUpdateDialog; the fail and install branches of
	 * UpdateHandler dismiss whichever dialog it holds.
	 */
	Dialog updateDialog = null;
	MessageDialog noticeDialog = null;
	/**
	 * Message codes for UpdateHandler: 8 is the update-check result, 9 installs, 10 shows the
	 * progress dialog, 11 reports failure.
	 */
	@SuppressWarnings("unused")
	private final int checkUpdateMsg = 8;
	private final int installMsg = 9;
	private final int showDialogMsg = 10;
	private final int failMsg = 11;
	private MessageDialog globalDialog;
	/**
	 * Both handlers are built with this activity at construction time; onResume passes
	 * silentLoginCallback to the silent login, and getUnreadMessageCount sends its request to
	 * netCallback.
	 */
	public BaseActivity.ForcedLogoutHandler silentLoginCallback = new BaseActivity.ForcedLogoutHandler(this);
	public BaseActivity.UnreadMessageHandler netCallback = new BaseActivity.UnreadMessageHandler(this);
	/**
	 * True between onResume and onPause, false otherwise.
	 */
	public boolean activityBackground = false;
	/**
	 * Folder where the install branch looks for the downloaded package file.
	 */
	private String downloadDir = AppConstants.appRoot;

	/**
	 * Turns update-flow Messages into UI actions on the activity. The weak reference lets the
	 * activity be collected while messages are pending; once it is gone, messages are dropped.
	 */
	private static class UpdateHandler extends com.valdatro.magician.utils.TypedHandler {
		WeakReference<BaseFragmentActivity> activityRef;

		public UpdateHandler(BaseFragmentActivity activity) {
			activityRef = new WeakReference<BaseFragmentActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			BaseFragmentActivity activity = activityRef.get();
			if (activity == null)
				return;
			NetInfo info = (NetInfo) msg.obj;
			try {
				// The update-check result is passed to updateChecker; a non-empty result marks a
				// new version as available (flag 1) and is handed back to the checker, while an
				// empty result clears the flag to 0.
				if (msg.what == 8) {
					if (activity.updateChecker != null) {
						String result = activity.updateChecker.callback((NetInfo) msg.obj);
						if (!TextUtils.isEmpty(result)) {
							JSONObject mJsonObject = new JSONObject(((NetInfo) msg.obj).getData());
							String title = mJsonObject.getString("description");
							MagicianUserInfo.getInstance(AppLoader.getInstance()).setIsNewVersion(1);
							activity.updateChecker.ToDealWith(result);
						} else {
							MagicianUserInfo.getInstance(AppLoader.getInstance()).setIsNewVersion(0);
						}
					}
				} else if (msg.what == activity.failMsg) {
					if (activity.updateDialog != null)
						activity.updateDialog.dismiss();
					ToastMessages.showCustomMessage("升级失败！");
				} else if (msg.what == activity.showDialogMsg) {
					activity.showBaseUpdateDialog();
				} else if (msg.what == activity.installMsg) {
					if (activity.updateDialog != null)
						activity.updateDialog.dismiss();
					// The install step needs the downloaded file; if it is missing, the branch
					// returns without clearing the new-version flag or starting an intent.
					File file = new File(activity.downloadDir, "magician.apk");
					if (!file.exists())
						return;
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setIsNewVersion(0);
					// An ACTION_VIEW intent on a file URI with the package-archive MIME type opens
					// the system package installer.
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.parse("file://" + file.toString()),
							"application/vnd.android.package-archive");
					activity.startActivity(intent);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			} catch (org.json.JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Skips the update check entirely for one specific channel name; otherwise the check runs off
	 * the UI thread via HttpTaskExecutor.
	 */
	public void checkUpdate() {
		if ("sunmi".equals(AppLoader.getInstance().channelName))
			return;
		HttpTaskExecutor.executeHttpTask(new UpdateCheckRunnable(this));
	}

	/**
	 * Inflates the shared title bar and adds it as the first child of rootLayout, at the fixed
	 * title_bar_height dimension, so the content added afterwards sits below it.
	 */
	private void initTitleBar() {
		if (titleBarEnabled) {
			titleBarView = View.inflate(this, R.layout.common_title_bar, null);
			leftImageView = (ImageView) titleBarView.findViewById(R.id.iv_my_back);
			rightTextView = (TextView) titleBarView.findViewById(R.id.tv_my_right);
			titleTextView = (TextView) titleBarView.findViewById(R.id.tv_my_title);
			titleRgLayout = (RelativeLayout) titleBarView.findViewById(R.id.title_rg_rl);
			titleRadioGroup = (RadioGroup) titleBarView.findViewById(R.id.title_rg);
			titleRadioButton1 = (RadioButton) titleBarView.findViewById(R.id.title_rb_1);
			titleRadioButton2 = (RadioButton) titleBarView.findViewById(R.id.title_rb_2);
			leftImageView.setOnClickListener(new BaseFragmentCloseClickListener(this));
			dividerView = titleBarView.findViewById(R.id.title_line_diliver);

			ViewGroup.LayoutParams titleBarParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelOffset(R.dimen.title_bar_height));
			rootLayout.addView(titleBarView, titleBarParams);
		}
	}

	public boolean isTranslucentStatus() {
		return translucentStatus;
	}

	/**
	 * 是否设置沉浸式标题栏
	 * 
	 * @param translucentStatus
	 */
	public void setIsTranslucentStatus(boolean translucentStatus) {
		this.translucentStatus = translucentStatus;
	}

	@Override
	public void setContentView(int layoutId) {
		initStatusBar();
		initTitleBar();
		View containsView = View.inflate(this, layoutId, null);
		rootLayout.addView(containsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		super.setContentView(rootLayout);
	}

	@Override
	public void setContentView(View containsView) {
		initStatusBar();
		initTitleBar();
		rootLayout.addView(containsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		super.setContentView(rootLayout);
	}

	private void initStatusBar() {
		if (translucentStatus && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		}
	}

	public boolean getIsActivityBackground() {
		return activityBackground;
	}

	public RadioGroup getTitleRadioGroup() {
		return titleRadioGroup;
	}

	public ImageView getLeftImageView() {
		return leftImageView;
	}

	/**
	 * Routes the platform title to the custom title bar text; title must not be null, because
	 * toString is called on it.
	 */
	@Override
	public void setTitle(CharSequence title) {
		setTitleText(title.toString());
	}

	public TextView getTv_title() {
		return titleTextView;
	}

	// 获取未读信息
	@SuppressWarnings("deprecation")
	public void getUnreadMessageCount() {
		HashMap<String, Object> mHashMap = new HashMap<String, Object>();
		// The type is set on the shared handler before the request so it can tell which call the
		// response belongs to; the request is a POST with no parameters.
		netCallback.setCurrentType(12);
		HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppUnreadMessagesStatGet", mHashMap, netCallback,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
	}

	public TextView getTv_right() {
		return rightTextView;
	}

	/**
	 * Switches the title to the two-button radio group; INVISIBLE keeps the title text's space in
	 * the layout. Requires the title bar to have been inflated.
	 */
	public void setIsRadioGropTitle() {
		titleRgLayout.setVisibility(View.VISIBLE);
		titleTextView.setVisibility(View.INVISIBLE);

	}

	public void setTitleRGName(String Text1, String Text2) {
		titleRadioButton1.setText(Text1);
		titleRadioButton2.setText(Text2);
	}

	/**
	 * Safe to call before the title bar exists or when it is disabled; the text is then dropped.
	 */
	public void setTitleText(String title) {
		if (titleTextView != null)
			titleTextView.setText(title);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppLoader.getInstance().removeActivity(this);
		destroyed = true;
		AppLoader.getRefWatcher(this).watch(this);
	}

	@Override
	public boolean isDestroyed() {
		return destroyed;
	}

	private View stateBarView;

	public boolean isTitleBar() {
		return titleBarEnabled;
	}

	public void setIsTitleBar(boolean isTitle) {
		this.titleBarEnabled = isTitle;
	}

	public void setDeviderVisisble(int visible) {
		if (dividerView != null)
			dividerView.setVisibility(visible);
	}

	public void setTitleBarBackgroundColor(int color) {
		if (titleBarView != null)
			titleBarView.setBackgroundColor(color);
	}

	public void setStateBarBackgroundColor(int color) {
		if (stateBarView != null)
			stateBarView.setBackgroundColor(color);
	}

	public void setStateBarVisibility(int visibility) {
		if (stateBarView != null)
			stateBarView.setVisibility(visibility);
	}

	/**
	 * Changes the height on the view's existing layout params, so the view must already have
	 * params.
	 */
	public void setStateBarHeight(int height) {
		if (stateBarView != null) {
			ViewGroup.LayoutParams params = stateBarView.getLayoutParams();
			params.height = height;
			stateBarView.setLayoutParams(params);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置状态栏背景
		com.valdatro.magician.utils.StatusBarUtils.setWindowStatusBarColor(this, R.color.colorPrimaryyDark);
		// 设置虚拟键的背景
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryyDark));
		}

		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		destroyed = false;
		AppLoader.getInstance().addActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		setIsActivityBackground(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setIsActivityBackground(true);
		String tName = this.getLocalClassName();
		if (AppLoader.isBackground()) {
			// 从后台回到前台时进行App的静默登录
			AppLoader.setIsBackground(false);
			if (MagicianUserInfo.getInstance(AppLoader.getInstance()).isLogin() && !tName.contains("LoginActivity")) {
				AppLoader.SilentLogin(this, silentLoginCallback);
			}
			if (DeviceDataManager.getInstance(AppLoader.getInstance()).getUdi() == null
					|| DeviceDataManager.getInstance(AppLoader.getInstance()).getUdi().equals("")) {
				DeviceDataManager.UploadDeviceData(getApplication());
			}
		}
	}

	/**
	 * Returns false when the system download provider is disabled in any way, or when the query
	 * throws (for example, if that package is not installed); default and enabled states return
	 * true.
	 */
	public boolean canDownloadState() {
		try {
			int state = getPackageManager()
					.getApplicationEnabledSetting("com.android.providers.downloads");
			if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
					|| state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
					|| state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Opens the settings page of the download provider only if some activity can handle the
	 * intent, which avoids ActivityNotFoundException.
	 */
	public void showDownloadSetting() {
		String packageName = "com.android.providers.downloads";
		Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.parse("package:" + packageName));
		if (isIntentResolvable(intent)) {
			startActivity(intent);
		}
	}

	private boolean isIntentResolvable(Intent intent) {
		List<ResolveInfo> resolveInfo = this.getPackageManager().queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		if (resolveInfo.size() <= 0) {
			return false;
		}
		return true;
	}

	public void setIsActivityBackground(boolean activityBackground) {
		this.activityBackground = activityBackground;
	}

	public void setCallObj(BaseActivity.UnreadMessageCallback callObj) {
		this.callObject = callObj;
	}

	/**
	 * A dialog that is already showing is reused rather than stacked; otherwise a new
	 * non-cancelable dialog is created, and its button is handled by CheckUpdateDialogListener.
	 */
	public void showUpDateDialog(String info) {
		MessageDialog.Builder builder = new MessageDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setMessage("当前应用的版本过低，为了不影响使用，请升级到最新版本！").setNegativeButton("去升级", new CheckUpdateDialogListener(this));
		 if (updateDialog == null || !updateDialog.isShowing()) {
			 updateDialog = builder.create();
		 }
		updateDialog.setCancelable(false);
		if (!updateDialog.isShowing()) {
			updateDialog.show();
		}
	}

	/**
	 * Always builds a new non-dismissable loading dialog and stores it in updateDialog, replacing
	 * any earlier reference, so the fail and install branches close this one.
	 */
	public void showBaseUpdateDialog() {
		MessageDialog.Builder builder = new MessageDialog.Builder(this);
		builder.setTitle("正在升级中");
		builder.setShowLoading(true);
		updateDialog = builder.create();
		updateDialog.setCanceledOnTouchOutside(false);
		updateDialog.setCancelable(false);
		updateDialog.show();
	}

	public void showUpdateDialog(BaseFragmentActivity context, String version, String url, String des) {
		showUpdateNoticeDialog(context, version, url, des);
	}

	/**
	 * The notice is created and shown only while noticeDialog is null; later calls build a builder
	 * but show nothing.
	 */
	private void showUpdateNoticeDialog(Context context, String version, String url, String des) {

		MessageDialog.Builder builder = new MessageDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setGravity(1);
		builder.setMessage(des)
				.setNegativeButton("立即更新", new ApkDownloadDialogListener(this, url, version));
		if (noticeDialog == null) {
			noticeDialog = builder.create();
			if (noticeDialog.isShowing() && noticeDialog != null) {
				noticeDialog.dismiss();
			}
			noticeDialog.setCancelable(false);
			noticeDialog.show();
		}
	}

	/**
	 * Shows a single-button notice, reusing the dialog while it is visible so repeated calls do
	 * not stack; the button runs callback, and any exception is printed and swallowed.
	 */
	public void showGlobalDialog(String msg, Callback callback) {
		try {
			MessageDialog.Builder builder = new MessageDialog.Builder(this);
			builder.setTitle("温馨提示");
			builder.setMessage(msg).setNegativeButton("确定", new BaseFragmentOkListener(this, callback));
			if (globalDialog == null || !globalDialog.isShowing()) globalDialog = builder.create();
			globalDialog.setCanceledOnTouchOutside(false);
			if (!globalDialog.isShowing()) {
				globalDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 字体恒定大小
	@Override
	public Resources getResources() {
		// Resets the configuration to defaults on every call, including fontScale, so text sizes
		// ignore the system font-size setting.
		Resources resources = super.getResources();
		Configuration configuration = new Configuration();
		configuration.setToDefaults();// 设置默认
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		return resources;
	}

	// 触摸输入框以外的区域时收起键盘
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is checked; the event is always passed on to super, so the touched view
		// still receives it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, ev)) {
				hideSoftInput(v.getWindowToken());
				v.clearFocus();
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Compares the touch with the focused EditText's window bounds, using strict comparisons so a
	 * touch exactly on an edge counts as outside; for a view at (100, 200) sized 300 x 50, the
	 * inside range is 100 < x < 400 and 200 < y < 250. A null or non-EditText focus returns false.
	 */
	private boolean isTouchOutsideEditText(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0];
			int top = l[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			return !(event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom);
		}
		return false;
	}
	/**
	 * HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED; a null token does
	 * nothing.
	 */
	private void hideSoftInput(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	// 找到前置摄像头的id
	private int findFrontCameraId() {
		// Returns the index of the first front-facing camera, reusing one CameraInfo, or -1 if
		// there is none.
		Camera.CameraInfo info = new Camera.CameraInfo();
		int count = Camera.getNumberOfCameras();
		for (int i = 0; i < count; i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Same as the single-argument scan launcher, but also passes the front camera index (-1 if
	 * there is none) as SCAN_CAMERA_ID.
	 */
	public void enterIntoScan(int requsetCode, int id) {
		Intent intent = new Intent(this, CaptureActivity.class);
		intent.putExtra("SCAN_WIDTH",
				(DensityUtils.getDisplayWidth(this) * 1) / 2);
		intent.putExtra("SCAN_HEIGHT",
				(DensityUtils.getDisplayWidth(this) * 1) / 2);
		intent.setAction("com.google.zxing.client.android.SCAN");
		intent.putExtra("SCAN_CAMERA_ID", findFrontCameraId());
		startActivityForResult(intent, requsetCode);
	}
}
