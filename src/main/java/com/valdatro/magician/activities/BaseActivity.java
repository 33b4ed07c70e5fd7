package com.valdatro.magician.activities;

import android.app.Activity;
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
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.alibaba.fastjson.JSON;
import com.google.zxing.client.android.CaptureActivity;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.callbacks.ClickCallback;
import com.valdatro.magician.callbacks.DialogButtonListener;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.UnReadMessageInfo;
import com.valdatro.magician.utils.AppLog;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.DeviceDataManager;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.HttpTaskExecutor;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.StatusBarUtils;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomEdittext;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * Base of the plain screens: puts the common title bar (back, title, right text, optional left
 * text, second icon and search box) above the content, keeps the activity stack of AppLoader, logs
 * in silently when the app comes back from the background, and offers the shared dialogs, the
 * update check, the scanner and the unread-message count. Twin of BaseFragmentActivity.
 */
public class BaseActivity extends FragmentActivity {

	public static interface ConfirmCallback {
		public void callback();
	}

	public static interface UnreadMessageCallback {
		public void DealCallback1(Object obj);
	}

	public static interface ScanCompletedListener {
		public void onScanCompleted(String result);
	}

	/** Request code of the scanner started from the title bar's scan icon. */
	private static final int SCAN_REQUEST_CODE = 0;
	private static final int UNREAD_MESSAGE_TYPE = 12;

	// 标题栏
	private View titleBarView;
	private View dividerView;
	private TextView titleTextView;
	TextView rightTextView;
	private TextView leftTextView;
	private ImageView leftImageView;
	private ImageView secondIcon;
	private View searchView;
	EditText searchEditText;
	private RadioGroup titleRadioGroup;
	private RadioButton titleRadioButton1;
	private RadioButton titleRadioButton2;
	private RelativeLayout titleRgLayout;
	private LinearLayout rootLayout;
	private boolean searchInitialized = false;

	ClickCallback rightTvClickListener;
	ClickCallback dialogButtonListener;
	ClickCallback noInteractionCallback;
	TextWatcher editTextChangeListener;
	private ScanCompletedListener scanCompletedListener;

	public UnreadMessageCallback callObject;
	public ForcedLogoutHandler silentLoginCallback = new ForcedLogoutHandler(this);
	public UnreadMessageHandler netCallback = new UnreadMessageHandler(this);
	public boolean activityBackground = false;

	// 是否销毁
	private boolean destroyed = false;
	/**
	 * 沉浸式标题栏
	 */
	private boolean translucentStatus = true;
	private boolean titleBarEnabled = true;
	Dialog updateDialog = null;
	MessageDialog noticeDialog = null;
	private MessageDialog globalDialog;

	/**
	 * Result of the silent login (AppLoader.SilentLogin / LoginCallback): 100 logged in, 200 other
	 * failure, 400 and 500 the account was logged out by the server, which is told to the user.
	 */
	public static class ForcedLogoutHandler extends Handler {
		WeakReference<Activity> activityRef;

		public ForcedLogoutHandler(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			Activity activity = activityRef.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			String message = null;
			if (msg.what == 400) {
				message = "您的账号已在其他设备登录，请重新登录！";
			} else if (msg.what == 500) {
				message = "您的账号已被停用，请联系管理员！";
			}
			if (message == null) {
				return;
			}
			MessageDialog.Builder builder = new MessageDialog.Builder(activity);
			builder.setTitle("温馨提示");
			builder.setMessage(message);
			builder.setPositiveButton("知道了", new BaseActivityForcedLogoutDialogListener(this, activity));
			Dialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}

	/**
	 * Reply of getUnreadMessageCount: keeps the waiting-order count and hands the parsed
	 * UnReadMessageInfo to the activity's UnreadMessageCallback.
	 */
	public static class UnreadMessageHandler extends TypedHandler {
		WeakReference<Activity> activityRef;

		public UnreadMessageHandler(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			Activity activity = activityRef.get();
			if (activity == null || msg.what != UNREAD_MESSAGE_TYPE || !(msg.obj instanceof NetBaseInfo)) {
				return;
			}
			NetBaseInfo info = (NetBaseInfo) msg.obj;
			if (info.isError() || TextUtils.isEmpty(info.getResultString())) {
				return;
			}
			UnReadMessageInfo unread;
			try {
				unread = JSON.parseObject(info.getResultString(), UnReadMessageInfo.class);
			} catch (Exception e) {
				AppLog.e(e);
				return;
			}
			if (unread == null) {
				return;
			}
			MagicianUserInfo.getInstance(AppLoader.getInstance()).setNo_chime_number(unread.getWaitOrders());
			UnreadMessageCallback callback = null;
			if (activity instanceof BaseActivity) {
				callback = ((BaseActivity) activity).callObject;
			} else if (activity instanceof BaseFragmentActivity) {
				callback = ((BaseFragmentActivity) activity).callObject;
			}
			if (callback != null) {
				callback.DealCallback1(unread);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置状态栏背景
		StatusBarUtils.setWindowStatusBarColor(this, R.color.colorPrimaryyDark);
		// 设置虚拟键的背景
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryyDark));
		}

		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		destroyed = false;
		AppLoader.getInstance().addActivity(this);
	}

	private void initTitleBar() {
		if (titleBarEnabled) {
			titleBarView = View.inflate(this, R.layout.common_title_bar, null);
			leftImageView = (ImageView) titleBarView.findViewById(R.id.iv_my_back);
			leftTextView = (TextView) titleBarView.findViewById(R.id.tv_my_left);
			rightTextView = (TextView) titleBarView.findViewById(R.id.tv_my_right);
			titleTextView = (TextView) titleBarView.findViewById(R.id.tv_my_title);
			secondIcon = (ImageView) titleBarView.findViewById(R.id.second_icon);
			searchView = titleBarView.findViewById(R.id.ll_title_search);
			searchEditText = (EditText) titleBarView.findViewById(R.id.editText_search);
			titleRgLayout = (RelativeLayout) titleBarView.findViewById(R.id.title_rg_rl);
			titleRadioGroup = (RadioGroup) titleBarView.findViewById(R.id.title_rg);
			titleRadioButton1 = (RadioButton) titleBarView.findViewById(R.id.title_rb_1);
			titleRadioButton2 = (RadioButton) titleBarView.findViewById(R.id.title_rb_2);
			leftImageView.setOnClickListener(new BaseActivityFinishListener(this));
			dividerView = titleBarView.findViewById(R.id.title_line_diliver);

			ViewGroup.LayoutParams titleBarParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelOffset(R.dimen.title_bar_height));
			rootLayout.addView(titleBarView, titleBarParams);
		}
	}

	@Override
	public void setContentView(int layoutId) {
		initTitleBar();
		View containsView = View.inflate(this, layoutId, null);
		rootLayout.addView(containsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		super.setContentView(rootLayout);
	}

	@Override
	public void setContentView(View containsView) {
		initTitleBar();
		rootLayout.addView(containsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		super.setContentView(rootLayout);
	}

	public boolean isTranslucentStatus() {
		return translucentStatus;
	}

	/**
	 * 是否设置沉浸式标题栏
	 */
	public void setIsTranslucentStatus(boolean translucentStatus) {
		this.translucentStatus = translucentStatus;
	}

	public boolean isTitleBar() {
		return titleBarEnabled;
	}

	/**
	 * Must be called before setContentView: false leaves the title bar out.
	 */
	public void setIsTitleBar(boolean isTitle) {
		this.titleBarEnabled = isTitle;
	}

	@Override
	public void setTitle(CharSequence title) {
		setTitleText(title.toString());
	}

	public void setTitleText(String title) {
		if (titleTextView != null)
			titleTextView.setText(title);
	}

	public TextView getTitleTextView() {
		return titleTextView;
	}

	public TextView getRightTextView() {
		return rightTextView;
	}

	public ImageView getLeftImageVew() {
		return leftImageView;
	}

	/**
	 * The text button left of the title, next to the back icon (hidden until a screen shows it).
	 */
	public TextView getTv_my_left() {
		return leftTextView;
	}

	public ImageView getSecondIcon() {
		return secondIcon;
	}

	public RadioGroup getTitleRadioGroup() {
		return titleRadioGroup;
	}

	public void setIsRadioGropTitle() {
		titleRgLayout.setVisibility(View.VISIBLE);
		titleTextView.setVisibility(View.INVISIBLE);
	}

	public void setTitleRGName(String Text1, String Text2) {
		titleRadioButton1.setText(Text1);
		titleRadioButton2.setText(Text2);
	}

	/**
	 * The search box of the title bar. Asking for it makes the title bar a search bar: the right
	 * text reads 取消 (close) while the box is empty and 搜索 once it has text.
	 */
	public View getSearchView() {
		if (searchView != null && !searchInitialized) {
			searchInitialized = true;
			rightTextView.setVisibility(View.VISIBLE);
			rightTextView.setText("取消");
			// A screen that set its own search handlers before asking for the box keeps them.
			if (!rightTextView.hasOnClickListeners()) {
				rightTextView.setOnClickListener(new BaseActivityOkClickListener(this));
			}
			if (searchEditText.getOnFocusChangeListener() == null) {
				searchEditText.setOnFocusChangeListener(new SearchFocusChangeListener(this));
			}
			searchEditText.addTextChangedListener(new BaseActivitySearchTextWatcher(this));
		}
		return searchView;
	}

	public CustomEdittext getEdittext() {
		return (CustomEdittext) searchEditText;
	}

	/**
	 * Called when the search bar's right text is tapped while it reads 搜索.
	 */
	public void setOnRightTvClickLintener(ClickCallback listener) {
		this.rightTvClickListener = listener;
	}

	/**
	 * Shows the scan icon of the title bar; a scan result goes to the ScanCompletedListener.
	 */
	public void setScanVisible() {
		if (secondIcon != null) {
			secondIcon.setVisibility(View.VISIBLE);
			secondIcon.setOnClickListener(new CaptureScanClickListener(this));
		}
	}

	public void setScanCompletedListener(ScanCompletedListener listener) {
		this.scanCompletedListener = listener;
	}

	/**
	 * Title bar with nothing right of the title: no right text, no divider.
	 */
	public void setSpaceStyle() {
		if (rightTextView != null)
			rightTextView.setVisibility(View.INVISIBLE);
		setDeviderVisisble(View.GONE);
	}

	public void setDeviderVisisble(int visible) {
		if (dividerView != null)
			dividerView.setVisibility(visible);
	}

	public void setTitleBarBackgroundColor(int color) {
		if (titleBarView != null)
			titleBarView.setBackgroundColor(color);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SCAN_REQUEST_CODE && resultCode == RESULT_OK && scanCompletedListener != null
				&& data != null) {
			scanCompletedListener.onScanCompleted(data.getStringExtra("SCAN_RESULT"));
		}
	}

	public void enterIntoScan(int requsetCode) {
		Intent intent = new Intent(this, CaptureActivity.class);
		intent.putExtra("SCAN_WIDTH",
				(DensityUtils.getDisplayWidth(this) * 1) / 2);
		intent.putExtra("SCAN_HEIGHT",
				(DensityUtils.getDisplayWidth(this) * 1) / 2);
		intent.setAction("com.google.zxing.client.android.SCAN");
		startActivityForResult(intent, requsetCode);
	}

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

	// 找到前置摄像头的id
	private int findFrontCameraId() {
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

	public void showNoInteractionDialog(Context context, String msg, String sureBtnText) {
		if (context != null) {
			MessageDialog.Builder builder = new MessageDialog.Builder(context);
			builder.setMessage(msg);
			builder.hideTitle();
			builder.setColorString("#37BFC8");
			builder.setPositiveButton(sureBtnText, new BaseDialogPostListener(this, null));
			Dialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}

	public void showNoInteractionDialog(Context context, String msg, String sureBtnText, ClickCallback callback) {
		if (context != null) {
			noInteractionCallback = callback;
			MessageDialog.Builder builder = new MessageDialog.Builder(context);
			builder.setMessage(msg);
			builder.hideTitle();
			builder.setColorString("#37BFC8");
			builder.setPositiveButton(sureBtnText, new DialogOkClickListener(this));
			Dialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}

	public void showInteractionDialog(Context context, String msg, String sureString, String cancelString,
			DialogButtonListener mDialogButtonListener) {
		if (context != null) {
			MessageDialog.Builder builder = new MessageDialog.Builder(context);
			builder.setMessage(msg);
			builder.hideTitle();
			builder.setPositiveButton(cancelString, new BaseDialogPositiveListener(this, mDialogButtonListener));
			builder.setNegativeButton(sureString, new BaseDialogNegativeListener(this, mDialogButtonListener));
			builder.is_bule_backgroud();
			builder.setGravity(0);
			Dialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}

	public void showGlobalDialog(String msg, ConfirmCallback callback) {
		try {
			MessageDialog.Builder builder = new MessageDialog.Builder(this);
			builder.setTitle("温馨提示");
			builder.setMessage(msg).setNegativeButton("确定", new BaseActivityDialogConfirmListener(this, callback));
			if (globalDialog == null || !globalDialog.isShowing()) globalDialog = builder.create();
			globalDialog.setCanceledOnTouchOutside(false);
			if (!globalDialog.isShowing()) {
				globalDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void checkUpdate() {
		if ("sunmi".equals(AppLoader.getInstance().channelName))
			return;
		HttpTaskExecutor.executeHttpTask(new BaseActivityUpdateRunnable(this));
	}

	/**
	 * Offers the new version found by the update check: version, download url and its notes.
	 */
	public void showUpdateDialog(BaseActivity context, String version, String url, String des) {
		MessageDialog.Builder builder = new MessageDialog.Builder(context);
		builder.setTitle("温馨提示");
		builder.setGravity(1);
		builder.setMessage(des)
				.setNegativeButton("立即更新", new ApkDownloadConfirmListener(this, url, version));
		if (noticeDialog == null) {
			noticeDialog = builder.create();
			noticeDialog.setCancelable(false);
			noticeDialog.show();
		}
	}

	public void showBaseUpdateDialog() {
		MessageDialog.Builder builder = new MessageDialog.Builder(this);
		builder.setTitle("正在升级中");
		builder.setShowLoading(true);
		updateDialog = builder.create();
		updateDialog.setCanceledOnTouchOutside(false);
		updateDialog.setCancelable(false);
		updateDialog.show();
	}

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
		return resolveInfo.size() > 0;
	}

	// 获取未读信息
	public void getUnreadMessageCount() {
		HashMap<String, Object> mHashMap = new HashMap<String, Object>();
		netCallback.setCurrentType(UNREAD_MESSAGE_TYPE);
		HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppUnreadMessagesStatGet", mHashMap, netCallback,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
	}

	public void setCallObj(UnreadMessageCallback callObj) {
		this.callObject = callObj;
	}

	public boolean getIsActivityBackground() {
		return activityBackground;
	}

	public void setIsActivityBackground(boolean activityBackground) {
		this.activityBackground = activityBackground;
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

	// 字体恒定大小
	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		Configuration configuration = new Configuration();
		configuration.setToDefaults();// 设置默认
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		return resources;
	}

	// 触摸输入框以外的区域时收起键盘
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, ev)) {
				HideSoftInput(v.getWindowToken());
				v.clearFocus();
			}
		}
		return super.dispatchTouchEvent(ev);
	}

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

	public void HideSoftInput(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
