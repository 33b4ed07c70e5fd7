/*
 * Main tabbed screen of the app. On creation it starts a batch of server requests for shop
 * reference lists and settings, and tags each one with a message type. A static handler that holds
 * only a weak reference to the activity parses each reply by that type and stores it in the
 * MagicianShopInfo or MagicianUserInfo singletons. A bottom RadioGroup picks the tab; each tab's
 * fragment is created on first use, cached, and swapped into one container. The activity also asks
 * for do-not-disturb and overlay permissions, the overlay check 4 s after start. It posts a
 * persistent online notification, sends the push registration id, drives the update dialogs
 * through handler messages and needs two back presses to exit.
 */
package com.valdatro.magician.activities;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RadioGroup;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;
import cn.bingoogolapple.badgeview.BGABadgeView;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.ClassBean;
import com.valdatro.magician.bean.CommodityTypeBean;
import com.valdatro.magician.bean.FloorBean;
import com.valdatro.magician.bean.MemberCardActionType;
import com.valdatro.magician.bean.MemberCardTypeBean;
import com.valdatro.magician.bean.RoomTypeBean;
import com.valdatro.magician.bean.ShopTypeBean;
import com.valdatro.magician.bean.TeamBean;
import com.valdatro.magician.bean.TechLevelBean;
import com.valdatro.magician.fragments.DataFragment;
import com.valdatro.magician.fragments.ManagerFragment;
import com.valdatro.magician.fragments.MessageFragment;
import com.valdatro.magician.fragments.MineFragment;
import com.valdatro.magician.fragments.TopFragment;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.NewMessageListInfo;
import com.valdatro.magician.info.NewOrdrClassInfo;
import com.valdatro.magician.info.PreConfigInfo;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.AppUpdateController;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.HttpTaskExecutor;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.OSUtil;
import com.valdatro.magician.utils.StringUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.MessageDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener, BaseActivity.UnreadMessageCallback {
	// 底部tab对应的fragment
	public enum FragmentFlag {
		TOP_FRAGMENT, MINE_FRAGMENT, MESSAGE_FRAGMENT, DATA_FRAGMENT, MANAGER_FRAGMENT
	};

	/**
	 * Each constant is both the type set on mHandler before a request and the value
	 * MainMessageHandler compares msg.what against. The values 16 and 32 are used as bare literals
	 * by loadAllRoomTypes, loadSalesDefault and the handler, so a new constant must not reuse
	 * them.
	 */
	private final int msgOrderClasses = 1; // 订单类别 list
	private final int msgRoomTypes = 2; // 房间类别 list
	private final int msgFloors = 3; // 楼层 list
	private final int msgShopTypes = 4; // 特色标签 list
	private final int msgMemberCardTypes = 5; // 会员卡种类 list
	private final int msgTeams = 6; // 技师组 list
	private final int msgClassList = 7;// 项目信息
	private final int msgVersionCheck = 8;// 版本更新检查
	private final int msgInstallApk = 9;// 安装apk
	private final int msgShowUpdateDialog = 10;// 显示升级弹窗
	private final int msgUpdateFailed = 11;// 升级失败
	private final int msgMemberCardActions = 12;// 会员卡操作类型
	private final int msgTechLevels = 13;// 技师等级

	private final int msgPreConfig = 15;// 选项配置
	/**
	 * One handler serves every loader. Each loader sets its current type right before calling
	 * HttpClientConnector, so that call must stay after setCurrentType.
	 */
	private TypedHandler mHandler = new MainMessageHandler(this);
	/**
	 * Only stored and returned through setTempList and getTempList.
	 */
	private ArrayList<NewMessageListInfo> tempList;
	private RadioGroup tabGroup;
	/**
	 * Starting at zero makes the first back press always more than 2000 ms after it, so that press
	 * shows the toast instead of exiting.
	 */
	private long lastBackTime = 0L; // 上一次点击“返回”键的时间
	/**
	 * Filled lazily by getFragment. Each flag keeps one instance for the life of the activity, so
	 * switching back to a tab reuses the same fragment object.
	 */
	private HashMap<FragmentFlag, Fragment> fragmentCache = new HashMap<FragmentFlag, Fragment>();

	/**
	 * Assigned by showUpdateDialog and dismissed by the install and update-failure branches of the
	 * handler. It stays null until the first progress dialog is shown.
	 */
	MessageDialog updateDialog2 = null;
	/**
	 * Read only in the version-check branch. While it is null, a version-check reply is ignored.
	 */
	AppUpdateController updateChecker2;

	/**
	 * Directory where the install branch looks for magician.apk.
	 */
	private String downloadDir2 = AppConstants.apkDir;

	private BGABadgeRelativeLayout redPointLayout;
	private BGABadgeView tabBadge;
	private ImageView redPointImage;

	/**
	 * Calls AppOpsManager's checkOp(int, int, String) by reflection and returns true only when the
	 * result equals MODE_ALLOWED. Below API 19, or when the lookup or invocation throws anything,
	 * it logs the stack trace and returns false.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static boolean checkOp(Context context, int op) {
		final int version = Build.VERSION.SDK_INT;
		if (version >= 19) {
			AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			try {
				// getDeclaredMethod only finds methods declared directly on the manager's runtime
				// class, not inherited ones; if it finds none, the exception lands in the catch
				// and the result is false.
				Class clazz = Class.forName(manager.getClass().getName());
				Method method = clazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
				// Outside an incoming binder call, Binder.getCallingUid returns this process's own
				// uid, so the op is checked for this app and package.
				return AppOpsManager.MODE_ALLOWED == (int) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	// 加载订单类别
	private void loadOrderClasses() {
		// Unlike the other loaders this one is a POST using METHOD_3. All of them send an empty
		// parameter map.
		String serverAddr = "https://gateway.example/api/Input/GetClasses";
		HashMap<String, Object> params = new HashMap<String, Object>();
		mHandler.setCurrentType(msgOrderClasses);
		HttpClientConnector.HttpClientRequestCommon(serverAddr, params, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_3, null);
	}

	private void loadFloors() {
		String serverAddr = "https://merchant.example/api/floor_list.aspx";
		HashMap<String, Object> params = new HashMap<String, Object>();
		mHandler.setCurrentType(msgFloors);
		HttpClientConnector.HttpClientRequestCommon(serverAddr, params, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	private void loadMemberCardTypes() {
		String serverAddr = "https://merchant.example/api/ucard/ucardtypelist.aspx";
		HashMap<String, Object> params = new HashMap<String, Object>();
		mHandler.setCurrentType(msgMemberCardTypes);
		HttpClientConnector.HttpClientRequestCommon(serverAddr, params, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	// 加载房间类别
	private void loadRoomTypes() {
		String serverAddr = "https://merchant.example/api/room_alltype_list.aspx";
		HashMap<String, Object> params = new HashMap<String, Object>();
		mHandler.setCurrentType(msgRoomTypes);
		HttpClientConnector.HttpClientRequestCommon(serverAddr, params, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	private void initView() {
		// The listener is attached before check(R.id.rb_top), so the check fires onCheckedChanged
		// and the top fragment is created and shown at start. In the opposite order the container
		// would stay empty until the user taps a tab.
		tabGroup = (RadioGroup) this.findViewById(R.id.rg_group);
		tabGroup.setOnCheckedChangeListener(this);
		tabGroup.check(R.id.rb_top);

		tabBadge = (BGABadgeView) findViewById(R.id.bt);

		redPointImage = (ImageView)findViewById(R.id.point_img);
		redPointLayout = (BGABadgeRelativeLayout)findViewById(R.id.red_point_rl);
	}

	/**
	 * On API 19 and up this delegates to checkOp. Below that it tests bit 27 of
	 * ApplicationInfo.flags (1 << 27 = 134217728).
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static boolean isFloatWindowOpAllowed(Context context) {
		final int version = Build.VERSION.SDK_INT;
		if (version >= 19) {
			return checkOp(context, 24); // AppOpsManager.OP_SYSTEM_ALERT_WINDOW = 24
		} else {
			// Example: flags 0x08000001 masked with 1 << 27 gives 0x08000000, which equals the
			// mask, so the result is true; flags 0x1 masks to 0 and gives false.
			if ((context.getApplicationInfo().flags & 1 << 27) == 1 << 27) {
				return true;
			} else {
				return false;
			}
		}
	}

	// 加载店铺特色
	private void loadShopTypes() {
		String serverAddr = "https://merchant.example/api/classes/class_type_list.aspx";
		HashMap<String, Object> params = new HashMap<String, Object>();
		mHandler.setCurrentType(msgShopTypes);
		HttpClientConnector.HttpClientRequestCommon(serverAddr, params, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	private void loadTeamGroups() {
		String serverAddr = "https://merchant.example/api/tech/group_list.aspx";
		HashMap<String, Object> params = new HashMap<String, Object>();
		mHandler.setCurrentType(msgTeams);
		HttpClientConnector.HttpClientRequestCommon(serverAddr, params, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	private void loadTechLevels() {
		// The reply's data is an object whose result_list array the handler unwraps before parsing
		// the TechLevelBean list.
		String serverAddr = "https://merchant.example/api2.2.1/order/ordertechlevel.aspx";
		HashMap<String, Object> params = new HashMap<String, Object>();
		mHandler.setCurrentType(msgTechLevels);
		HttpClientConnector.HttpClientRequestCommon(serverAddr, params, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	/*
		     *
		     * 跳转Setting进行权限设置
		     *
		     */
	final void openHuaweiPermissionPage() {
		// Tries a system-manager component first. A SecurityException falls back to a second
		// component, and an ActivityNotFoundException falls back to a settings component.
		try {
			Intent intent = new Intent("com.example.activity");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
			startActivity(intent);
		} catch (SecurityException ex) {
			Intent intent = new Intent("com.example.activity");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
			startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			Intent intent = new Intent("com.example.activity");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(new ComponentName("com.Android.settings", "com.android.settings.permission.TabItem"));
			startActivity(intent);
			ex.printStackTrace();
		} catch (Exception ex) {
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.M)
	final void requestOverlayPermission() {
		if (!Settings.canDrawOverlays(this)) {
			try {
				// ACTION_MANAGE_OVERLAY_PERMISSION 是 6.0 增加，这里需要单独处理 6.0 以下版本会导致应用闪退
				Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
				this.startActivityForResult(intent, 12);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Prompts only when isFloatWindowOpAllowed is false. Touching outside the dialog does not
	 * close it, so the user must pick a button.
	 */
	private void showFloatWindowEmuiDialog()  {
			if (!isFloatWindowOpAllowed(this))  {
				MessageDialog.Builder builder = new MessageDialog.Builder(this);
				builder.setTitle("温馨提示");
				builder.setMessage("悬浮窗权限未开启，可能会导致通知无法接收，是否去设置?");
				builder.setNegativeButton("取消", new MainDialogDismissListener(this));
				builder.setPositiveButton("去设置", new MainDialogClickListener(this));
				Dialog dialog = builder.create();
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			}
	}

	/**
	 * Uses the literal type 32; the matching handler branch reads the integer salesdefault from
	 * the reply.
	 */
	private void loadSalesDefault()  {
		String serverAddr = "https://merchant.example/api2.0.2/order/salesdefault.aspx";
		HashMap<String, Object> params = new HashMap<>();
		mHandler.setCurrentType(32);
		HttpClientConnector.HttpClientRequestCommon(serverAddr, params, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * The branches are exclusive and tried in order: the manufacturer string, then the ROM type
	 * from OSUtil, then API 23 and up. A device that matches neither of the first two and runs
	 * below API 23 gets no prompt. The method declares Exception, so the delayed runnable in
	 * onCreate wraps it.
	 */
	final void checkFloatWindowPermission() throws Exception {
		if ("Xiaomi".equals(Build.MANUFACTURER))  {
			requestPermission();
		} else if (OSUtil.ROM_TYPE.EMUI == OSUtil.getRomType())  {
			showFloatWindowEmuiDialog();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// SYSTEM_ALERT_WINDOW 权限申请
			if (!isFloatWindowOpAllowed(this))  {
				MessageDialog.Builder builder = new MessageDialog.Builder(this);
				builder.setTitle("温馨提示");
				builder.setMessage("悬浮窗权限未开启，可能会导致通知无法接收，是否去设置?");
				builder.setNegativeButton("取消", new MainFloatWindowClickListener(this));
				builder.setPositiveButton("去设置", new MainFloatWindowDismissListener(this));
				Dialog dialog = builder.create();
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			}
		}

	}

	/**
	 * Runs at once in onCreate. The SDK test comes first in the condition, so
	 * isNotificationPolicyAccessGranted, an API 23 method, is never called on older systems.
	 */
	private void checkDndPermission() {
		NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !notificationManager.isNotificationPolicyAccessGranted()) {
			MessageDialog.Builder builder = new MessageDialog.Builder(this);
			builder.setTitle("权限申请");
			builder.setMessage("魔术师应用需要您开启“勿扰模式”使用权限，否则可能引发未知错误，是否开启？（部分手机无法直接打开对应设置页面，请在手机“设置”中设置免打扰模式白名单）");
			builder.setNegativeButton("取消", new NotDisturbWarnClickListener(this));
			builder.setPositiveButton("去开启", new NotificationPolicyDialogListener(this));
			Dialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}

	/**
	 * Unread info reaches only the top fragment, and only once it is cached. The cast holds
	 * because getFragment stores only a TopFragment under TOP_FRAGMENT.
	 */
	@Override
	public void DealCallback1(Object unreadInfo) {
		if (fragmentCache.get(FragmentFlag.TOP_FRAGMENT) != null) {
			((TopFragment) fragmentCache.get(FragmentFlag.TOP_FRAGMENT)).dealUnMessage(unreadInfo);
		}
	}

	public void getMembercardActionType() {
		String serverAddr = "https://merchant.example/api/ucard/UCardBusinessTypeList.aspx";
		HashMap<String, Object> params = new HashMap<String, Object>();
		mHandler.setCurrentType(msgMemberCardActions);
		HttpClientConnector.HttpClientRequestCommon(serverAddr, params, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	public ArrayList<NewMessageListInfo> getTempList() {
		return tempList;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An unmatched id leaves fragment null and switchFragment ignores null, so the current tab
		// stays on screen.
		Fragment fragment = null;
		switch (checkedId) {
			case R.id.rb_top:
				fragment = getFragment(FragmentFlag.TOP_FRAGMENT);
				break;
			case R.id.rb_data:
				fragment = getFragment(FragmentFlag.DATA_FRAGMENT);
				break;
			case R.id.rb_mine:
				fragment = getFragment(FragmentFlag.MINE_FRAGMENT);
				break;
			case R.id.rb_manager:
				fragment = getFragment(FragmentFlag.MANAGER_FRAGMENT);
				break;
			default:
				break;
		}
		switchFragment(fragment);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsTitleBar(false);
		setIsTranslucentStatus(false);
		setContentView(R.layout.activity_main);

		// initView runs first so the top tab exists before any reply or unread callback arrives.
		// The loaders below fire one after another without waiting, so their replies fill the
		// shared info in any order.
		initView();
		checkDndPermission();
		loadOrderClasses();
		loadRoomTypes();
		loadAllRoomTypes();
		loadFloors();
		loadShopTypes();
		loadMemberCardTypes();
		loadTeamGroups();
		loadClassList(0);
		loadTechLevels();
		checkUpdate();
		loadSalesDefault();
		getMembercardActionType();
		loadConfiguration();
		// Hands this activity, which implements BaseActivity.UnreadMessageCallback, to the base
		// class.
		setCallObj(this);
		showOnlineNotification(AppLoader.getInstance(), "当前在线", 1);

		// The overlay permission check runs 4000 ms later on the main looper, and any exception it
		// throws is swallowed.
		Handler handler = new Handler(this.getMainLooper());
		handler.postDelayed(new Runnable() {
			//run方法的任务会放到主线程中，所以要处理界面的话直接按照正常的写就是了
			@Override
			public void run() {
				try {
					checkFloatWindowPermission();
				} catch (Exception e) {
				}
			}
		},4000);

		String registrationID = JPushInterface.getRegistrationID(AppLoader.getInstance());

		// The push id is sent only when the push library reports a non-empty registration id and
		// the user is logged in.
		if(!StringUtils.isEmpty(registrationID)){

			if(MagicianUserInfo.getInstance(AppLoader.getInstance()).isLogin()){
				HttpTaskExecutor.executeHttpTask(new PushTokenUpdateRunnable(this,registrationID));
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: with lastBackTime 0, a press at 10000 ms shows the toast and stores 10000.
			// A press at 11500 (gap 1500) exits. A press at 12500 (gap 2500) shows the toast
			// again. A gap of exactly 2000 is not greater, so it exits.
			if (System.currentTimeMillis() - lastBackTime > 2000) {
				ToastMessages.show("TOAST_MSG_EXIT_APP");
				lastBackTime = System.currentTimeMillis();
			} else {
				this.finish();
				AppLoader.getInstance().exitApp();

			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Asks for the unread count on every resume, so the top tab refreshes after the user
		// returns from another screen.
		super.getUnreadMessageCount();
	}

	/**
	 * Opens a vendor permission editor for this package. If that activity is missing, it falls
	 * back to the standard application details page. Both routes use request code 11.
	 */
	public void openSetting() {
		try {
			Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
			ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
			intent.setComponent(componentName);
			intent.putExtra("extra_pkgname", this.getPackageName());
			this.startActivityForResult(intent, 11);
		} catch (ActivityNotFoundException e) {
			//打开新的界面发生错误
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			Uri uri = Uri.fromParts("package", this.getPackageName(), null);
			intent.setData(uri);
			this.startActivityForResult(intent, 11);
		}
	}

	public void requestPermission() {
		// Same guarded, outside-touch-proof prompt as the other overlay dialogs, but its positive
		// button goes through MainSettingDialogListener.
		if (!isFloatWindowOpAllowed(this)) {
			MessageDialog.Builder builder = new MessageDialog.Builder(this);
			builder.setTitle("温馨提示");
			builder.setMessage("悬浮窗权限未开启，可能会导致通知无法接收，是否去设置?");
			builder.setNegativeButton("取消", new MainDismissDialogListener(this));
			builder.setPositiveButton("去设置", new MainSettingDialogListener(this));
			Dialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}

	}

	public void setTempList(ArrayList<NewMessageListInfo> list) {
		tempList = list;
	}

	public void showNotification(Context context, String title, String body, PendingIntent pendingIntent) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = null;
		Notification.Builder mBuilder = null;
			mBuilder = new Notification.Builder(context);
			mBuilder.setContentInfo(body);
			mBuilder.setContentText(body);
			mBuilder.setContentTitle(title);
			mBuilder.setSmallIcon(R.mipmap.ic_launcher);
			mBuilder.setTicker("在线提醒");
			mBuilder.setAutoCancel(true);
			mBuilder.setLights(0xff0000ff, 1000, 1000);
			mBuilder.setWhen(System.currentTimeMillis());
			mBuilder.setContentIntent(pendingIntent);
			// build() is used from version 16 on and the older getNotification() below it. Either
			// way the light and flag settings below are then set directly on the result.
			if (AppConstants.sdkVersion >= 16) {
				notification = mBuilder.build();
			} else {
				notification = mBuilder.getNotification();
			}
		// Assigning rather than OR-ing replaces every flag the builder set, so the notification
		// carries only the show-lights and no-clear flags.
		notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_NO_CLEAR;
		notification.ledARGB = 0xff0000ff;
		notification.ledOnMS = 1000;
		notification.ledOffMS = 1000;
		// The fixed id 10000 means a repeat call replaces the existing notification instead of
		// adding another.
		notificationManager.notify(10000, notification);// 发送一个通知
	}

	public void showUpdateDialog() {
		MessageDialog.Builder builder = new MessageDialog.Builder(this);
		builder.setTitle("正在升级中");
		builder.setShowLoading(true);
		// When getIsforce() is 1, the progress dialog gets no cancel button and back cannot
		// dismiss it; it closes only through the install or failure branch of the handler.
		if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getIsforce() != 1) {
			builder.setPositiveButton("取消", new CancelUpdateClickListener(this));
		}
		updateDialog2 = builder.create();
		if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getIsforce() == 1) {
			updateDialog2.setCancelable(false);
		}
		updateDialog2.setCanceledOnTouchOutside(false);
		updateDialog2.show();
	}

	public void showUpdateTipDialog(final String url, String description) {
		// An empty or null description is replaced by the built-in text.
		if (TextUtils.isEmpty(description)) {
			description = "摩术师新版来了，新功能更强大体验升级，去更新吧！";
		}
		MessageDialog.Builder builder = new MessageDialog.Builder(MainActivity.this);
		builder.setTitle("温馨提示");
		builder.setMessage(description);
		// A forced update leaves only the update button. The dialog cannot be dismissed by back or
		// an outside touch, so without a negative button the user must update.
		if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getIsforce() != 1) {
			builder.setNegativeButton("稍后再说", new MainDismissListener(this));
		}
		builder.setPositiveButton("立即更新", new DealWithDialogListener(this, url));
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	private void showOnlineNotification(Context context, String body, int type) {
		Intent it = new Intent(Intent.ACTION_MAIN);
		it.addCategory(Intent.CATEGORY_LAUNCHER);
		// getLocalClassName returns the class name relative to the application package. Joining it
		// with the package and a dot rebuilds the full name of this activity when the class lies
		// under that package.
		ComponentName cn = new ComponentName(getPackageName(), getPackageName() + "." + getLocalClassName());
		it.setComponent(cn);
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// Request code 0 with FLAG_IMMUTABLE. The notification reopens this launcher activity,
		// resetting the task if needed.
		this.showNotification(context, "商家端在线", body, PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE));
	}

	private void loadConfiguration() {
		// This address is an API name, not a URL, sent as a POST with METHOD_4. Its reply comes
		// back as NetBaseInfo, unlike the NetInfo the other loaders get.
		String serverAddr = "API.shopManager.configurationinterface";
		HashMap<String, Object> params = new HashMap<String, Object>();
		mHandler.setCurrentType(msgPreConfig);
		HttpClientConnector.HttpClientRequestCommon(serverAddr, params, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
	}

	/**
	 * Requests the same address as loadRoomTypes but under type 16, so the handler stores the
	 * result through setAllRoomTypes instead of setRoomTypes.
	 */
	private void loadAllRoomTypes() {
		String serverAddr = "https://merchant.example/api/room_alltype_list.aspx";
		HashMap<String, Object> params = new HashMap<String, Object>();
		mHandler.setCurrentType(16);
		HttpClientConnector.HttpClientRequestCommon(serverAddr, params, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	private void loadClassList(int shopType) {
		String serverAddr = "https://merchant.example/api/classes/class_list.aspx";
		HashMap<String, Object> params = new HashMap<String, Object>();
		// onCreate passes 0, so the first class list is requested with shop_type_id 0.
		params.put("shop_type_id", shopType);
		mHandler.setCurrentType(msgClassList);
		HttpClientConnector.HttpClientRequestCommon(serverAddr, params, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * Static, with only a weak reference, so queued replies do not keep a finished activity alive.
	 */
	private static class MainMessageHandler extends TypedHandler {
		WeakReference<MainActivity> activityRef;

		public MainMessageHandler(MainActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			MainActivity activity = activityRef.get();
			// A reply arriving after the activity has been collected is dropped.
			if (activity == null) {
				return;
			}
			// Only the fastjson and org.json JSONException types are caught here; any other
			// exception, such as a failed cast of msg.obj, propagates.
			try {
				if (msg.what == activity.msgOrderClasses)  {
					NetInfo netInfo = (NetInfo) msg.obj;
					// A code of 0 marks success. On any other code the stored list is left as it
					// was.
					if (netInfo.getCode() == 0)  {
						NewOrdrClassInfo orderClass =  JSON.parseObject(netInfo.getData(), NewOrdrClassInfo.class);
						ArrayList<CommodityTypeBean> classList = new ArrayList<CommodityTypeBean>();
						CommodityTypeBean bean;
						// Copies ServiceClass, ID and Title of each entry into a
						// CommodityTypeBean, keeping the server's order, then replaces the whole
						// commodity type list.
						for (int i = 0; i < orderClass.getClasses().size(); i++)  {
							bean = new CommodityTypeBean();
							bean.setCommodity_service(orderClass.getClasses().get(i).getServiceClass());
							bean.setCommodity_type_id(orderClass.getClasses().get(i).getID());
							bean.setCommodity_type_name(orderClass.getClasses().get(i).getTitle());
							classList.add(bean);
						}
						MagicianShopInfo.getInstance(AppLoader.getInstance()).setCommodityTypes(classList);
					}
				} else if (msg.what == activity.msgRoomTypes)  {
					NetInfo netInfo = (NetInfo) msg.obj;
					if (netInfo.getCode() == 0)  {
						List<RoomTypeBean> roomTypeBeanList = JSON.parseArray(netInfo.getData(), RoomTypeBean.class);
						MagicianShopInfo.getInstance(AppLoader.getInstance()).setRoomTypes(roomTypeBeanList);
					}
				} else if (msg.what == 16)  {
					NetInfo netInfo = (NetInfo) msg.obj;
					if (netInfo.getCode() == 0)  {
						List<RoomTypeBean> roomTypeBeanList = JSON.parseArray(netInfo.getData(), RoomTypeBean.class);
						MagicianShopInfo.getInstance(AppLoader.getInstance()).setAllRoomTypes(roomTypeBeanList);
					}
				} else if (msg.what == activity.msgFloors)  {
					NetInfo netInfo = (NetInfo) msg.obj;
					if (netInfo.getCode() == 0)  {
						List<FloorBean> floorBeanList = JSON.parseArray(netInfo.getData(), FloorBean.class);
						MagicianShopInfo.getInstance(AppLoader.getInstance()).setFloorList(floorBeanList);
					}
				} else if (msg.what == activity.msgShopTypes)  {
					NetInfo netInfo = (NetInfo) msg.obj;
					if (netInfo.getCode() == 0)  {
						List<ShopTypeBean> shopTypeBeanList = JSON.parseArray(netInfo.getData(), ShopTypeBean.class);
						MagicianShopInfo.getInstance(AppLoader.getInstance()).setShopTypeList(shopTypeBeanList);
					}
				} else if (msg.what == activity.msgMemberCardTypes)  {
					NetInfo netInfo = (NetInfo) msg.obj;
					if (netInfo.getCode() == 0)  {
						List<MemberCardTypeBean> typeList = JSON.parseArray(netInfo.getData(), MemberCardTypeBean.class);
						MagicianShopInfo.getInstance(AppLoader.getInstance()).setMemberCardTypeBeanList(typeList);
					}
				} else if (msg.what == activity.msgTeams)  {
					NetInfo netInfo = (NetInfo) msg.obj;
					if (netInfo.getCode() == 0)  {
						List<TeamBean> teamBeanList = JSON.parseArray(netInfo.getData(), TeamBean.class);
						MagicianShopInfo.getInstance(AppLoader.getInstance()).setTeamBeanList(teamBeanList);
					}
				} else if (msg.what == activity.msgClassList)  {
					NetInfo netInfo = (NetInfo) msg.obj;
					if (netInfo.getCode() == 0)  {
						List<ClassBean> classBeanList = JSON.parseArray(netInfo.getData(), ClassBean.class);
						MagicianShopInfo.getInstance(AppLoader.getInstance()).setClassBeanList(classBeanList);
					}
				} else if (msg.what == activity.msgTechLevels) {
					NetInfo netInfo = (NetInfo) msg.obj;
					if (netInfo.getCode() == 0)  {
						try {
							JSONObject json = new JSONObject(netInfo.getData());
							//数据解析
							String techLevel = json.getJSONArray("result_list").toString();
							List<TechLevelBean> techLevelBeanList = JSON.parseArray(techLevel, TechLevelBean.class);
							MagicianShopInfo.getInstance(AppLoader.getInstance()).setTechLevelList(techLevelBeanList);
						} catch (com.alibaba.fastjson.JSONException e)  {
							e.printStackTrace();
						} catch (org.json.JSONException e)  {
							e.printStackTrace();
						}
					}
				} else if (msg.what == activity.msgVersionCheck) {
					if (activity.updateChecker2 != null) {
						// A non-empty URL from the checker means a newer version. The description
						// is then read from the reply, and a missing key throws before the
						// new-version flag is set.
						String newUrl = activity.updateChecker2.callback((NetInfo) msg.obj);
						if (!TextUtils.isEmpty(newUrl)) {
							String description = new JSONObject(((NetInfo) msg.obj).getData()).getString("description");
							MagicianUserInfo.getInstance(AppLoader.getInstance()).setIsNewVersion(1);
							activity.showUpdateTipDialog(newUrl, description);
						} else {
							MagicianUserInfo.getInstance(AppLoader.getInstance()).setIsNewVersion(0);
						}
					}
				} else if (msg.what == activity.msgMemberCardActions)  {
					NetInfo netInfo = (NetInfo) msg.obj;
					if (netInfo.getCode() == 0)  {
						List<MemberCardActionType> typeList = JSON.parseArray(netInfo.getData(), MemberCardActionType.class);
						// LinkedHashMap keeps the server's order. With a duplicate id, the later
						// name wins but the entry keeps its first position. A null list stores
						// nothing.
						LinkedHashMap<Integer,String> hashMap = new LinkedHashMap<>();
						if(typeList!=null){
							for(MemberCardActionType memberCardActionType:typeList){
								hashMap.put(memberCardActionType.getId(),memberCardActionType.getName());
							}
							MagicianShopInfo.getInstance(AppLoader.getInstance()).setMemberCardActionTypeList(hashMap);
						}

					}
				} else if (msg.what == activity.msgInstallApk) {
					if (activity.updateDialog2 != null) {
						activity.updateDialog2.dismiss();
					}
					File result = new File(activity.downloadDir2, "magician.apk");
					// When the downloaded file is missing it returns with the new-version flag
					// unchanged, so the update still counts as pending.
					if (!result.exists()) {
						return;
					}
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setIsNewVersion(0);
					Intent installIntent = new Intent(Intent.ACTION_VIEW);
					// Opens the package archive through an ACTION_VIEW intent with a file URI
					// built from the download path.
					installIntent.setDataAndType(Uri.parse("file://" + result.toString()), "application/vnd.android.package-archive");
					activity.startActivity(installIntent);
				} else if (msg.what == activity.msgUpdateFailed){
					if (activity.updateDialog2 != null) {
						activity.updateDialog2.dismiss();
					}
					ToastMessages.showCustomMessage("升级失败！");
				} else if (msg.what == activity.msgShowUpdateDialog) {
					activity.showUpdateDialog();
				} else if (msg.what == 32)  {
					NetInfo netInfo = (NetInfo) msg.obj;
					if (netInfo.getCode() == 0)  {
						try {
							JSONObject json = new JSONObject(((NetInfo) msg.obj).getData());
							int data = json.getInt("salesdefault");
							MagicianUserInfo.getInstance(AppLoader.getInstance()).setIsShowReferer(data);
						} catch (org.json.JSONException e)  {
							e.printStackTrace();
						}
					}
				} else if(msg.what == activity.msgPreConfig){
					// This reply uses NetBaseInfo, where success is !isError() and the payload
					// comes from getResultString().
					NetBaseInfo netInfo = (NetBaseInfo)msg.obj;
					if(!netInfo.isError()){
						PreConfigInfo preConfigInfo = JSON.parseObject(netInfo.getResultString(),PreConfigInfo.class);
						if(preConfigInfo!=null){
							// Maps IsMobile to the pre-fill setting, KeepMinute to the maximum
							// hold time, and AutoTechSex to the default sex.
							MagicianUserInfo.getInstance(AppLoader.getInstance()).setPreFill(preConfigInfo.getIsMobile());
							MagicianUserInfo.getInstance(AppLoader.getInstance()).setPreMaxTime(preConfigInfo.getKeepMinute());
							MagicianUserInfo.getInstance(AppLoader.getInstance()).setDefaultSex(preConfigInfo.getAutoTechSex());
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (org.json.JSONException e)  {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Returns the cached fragment for the flag, or creates and caches it on first use. The switch
	 * covers every enum value, so the cached value is never null.
	 */
	private Fragment getFragment(FragmentFlag fragmentFlag) {
		Fragment fragment = fragmentCache.get(fragmentFlag);
		if (fragment == null) {
			switch (fragmentFlag) {
				case TOP_FRAGMENT:
					fragment = TopFragment.newInstance();
					break;
				case MINE_FRAGMENT:
					fragment = MineFragment.newInstance();
					break;
				case MESSAGE_FRAGMENT:
					fragment = MessageFragment.newInstance();
					break;
				case DATA_FRAGMENT:
					fragment = DataFragment.newInstance();
					break;
				case MANAGER_FRAGMENT:
					fragment = ManagerFragment.newInstance();
					break;
			}
			fragmentCache.put(fragmentFlag, fragment);
		}
		return fragment;
	}

	private void switchFragment(Fragment fragment) {
		if (fragment != null) {
			// replace removes the previous tab's fragment from the container, but its instance
			// stays in fragmentCache. commitAllowingStateLoss avoids an IllegalStateException if
			// this runs after the state has been saved.
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fl_main, fragment)
					.commitAllowingStateLoss();
		}
	}

}
