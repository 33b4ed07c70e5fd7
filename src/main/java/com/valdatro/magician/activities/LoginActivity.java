/*
 * Runs a login screen that collects a shop code, phone number and password, checks their formats
 * and posts them to the login endpoint, then exchanges the returned token for a new one before
 * opening MainActivity. onCreate checks permissions and sets up the push SDK, binds the views, and
 * then reads the launching intent, which may start a login straight away. Every request reply
 * comes back through one LoginResponseHandler. The type set on it just before each request picks
 * how the reply is read: 1 for login and 5 for the token exchange. The MagicianUserInfo singleton
 * is shared state in both directions: it supplies the saved shop code, phone and password that
 * prefill the fields, and it receives the profile after a successful login. The order is fixed:
 * the login must succeed, then requestChangeToken runs, and only a successful exchange leaves this
 * screen.
 */
package com.valdatro.magician.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.PushManager;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.info.LoginSucessInfo;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.changeTokenInfo;
import com.valdatro.magician.service.PushIntentService;
import com.valdatro.magician.service.PushService;
import com.valdatro.magician.utils.AppLog;
import com.valdatro.magician.utils.ConfigManager;
import com.valdatro.magician.utils.CurrentUser;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.SharedPrefs;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomEdittext;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private static String TAG = LoginActivity.class.getSimpleName();
	private TextView forgetLink;
	public EditText shopCodeEdit;
	private CustomEdittext accountEdit;
	public EditText passwordEdit;
	private CheckBox hintCheckBox;
	private Button loginButton;
	public CustomLoadingView loadingView;
	/**
	 * Set from the AUTOMATIC_LOGIN extra in readIntentExtras; while true, onResume does not
	 * overwrite the fields with the stored shop code and phone.
	 */
	private boolean autoLogin;
	/**
	 * Validation states kept across calls by validateAndLogin: 1 means empty, 2 bad format, 100
	 * valid; a request is sent only when all three flags are 100.
	 */
	private int accountFlag;
	private int passwordFlag;
	private int shopFlag;
	/**
	 * One handler serves every request sent from this screen; each request sets its type on it
	 * just before sending, and that type decides how the reply is read.
	 */
	private LoginResponseHandler responseHandler = new LoginResponseHandler(this);
// 同意隐私政策
	private TextView privacyAgreeView;
	private TextView privacyLink;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsTitleBar(false);
		setContentView(R.layout.activity_login);

		AppLog.d(TAG, "initializing sdk...");
		PackageManager pkgManager = getPackageManager();

		// android 6.0 及以上需在初始化前申请读写 sd card 权限
		boolean sdCardWritePermission =
				pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;

		// read phone state用于获取 imei 设备信息
		boolean phoneSatePermission =
				pkgManager.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED;

		// By operator precedence, permissions are requested when API 23+ lacks storage write, or
		// on any API level when phone state is missing; only the other case initializes the push
		// SDK here.
		if (Build.VERSION.SDK_INT >= 23 && !sdCardWritePermission || !phoneSatePermission) {
			requestStoragePermissions();
		} else {
			PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
		}

		// Registered on every start, including the permission-request path where initialize is
		// skipped; initialize is called again after a successful login.
		PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushIntentService.class);
		// initView must run first because readIntentExtras writes into the edit fields and may
		// start a login.
		initView();
		readIntentExtras();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Checks the shop code, then the phone, then the password, and toasts the first problem found.
	 * An empty field, a bad phone or a bad password returns at once. A bad shop code only sets
	 * shopFlag to 2 and keeps checking, so the final flag test is what blocks the request.
	 * Example: shop "12ab", phone "13812345678" and password "abc123" give flags 2, 100 and 100,
	 * so only the flags are logged.
	 */
	private void validateAndLogin(String shopId, String telephone, String password) {
		if (shopId.isEmpty()) {
			ToastMessages.show("TOAST_MSG_MOBILE_INPUT_REGISTER");
			shopFlag = 1;
			return;
		} else {
			// The shop code must be 1 to 20 digits.
			if (shopId.matches("^[0-9]{1,20}$")) {
				shopFlag = 100;
			} else {
				shopFlag = 2;
				ToastMessages.show("TOAST_MSG_REGISTER_INVITE_CODE_ERROR");
			}
		}
		if (telephone.isEmpty()) {
			ToastMessages.show("TOAST_MSG_MOBILE_INPUT_MOBILE");
			accountFlag = 1;
			return;
		} else {
			// Accepts 11 digits starting with 1, where any two digits may follow the 1, or 10
			// digits starting with 0; e.g. 13812345678 and 0212345678 pass, while 23812345678
			// fails.
			if (telephone.matches("^(1(([0-9][0-9])|(45)|(47)|(7[6-8])))\\d{8}$") || telephone.matches("^(0)\\d{9}$")) {
				accountFlag = 100;
				if (password.isEmpty()) {
					passwordFlag = 1;
					ToastMessages.show("TOAST_MSG_LOGON_INPUT_PASSWORD");
					return;
				} else {
					// 6 to 20 letters, digits or underscores; a failure returns without changing
					// passwordFlag.
					if (password.matches("^[_a-zA-Z0-9]{6,20}$")) {
						passwordFlag = 100;
					} else {
						ToastMessages.show("TOAST_MSG_REGISTER_PASSWORD_FORMAT_ERROR");
						return;
					}
				}
			} else {
				accountFlag = 2;
				ToastMessages.show("TOAST_MSG_MOBILE_FORMAT_ERROR");
				return;
			}
		}
		if (passwordFlag == 100 && accountFlag == 100 && shopFlag == 100) {
			loadingView.setTransparentMode(2);
			loadingView.showLoading("登录中...");
			// Any exception while hiding the keyboard, such as there being no focused view, is
			// ignored, so the request is still sent.
			try {
				InputMethodManager manager =
						(InputMethodManager) passwordEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				manager.hideSoftInputFromWindow(this.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception e) {
			}
			login(shopId, telephone, password);

		} else {
			String strLog = "password_flag=" + passwordFlag + "....account_flag=" + accountFlag;
			AppLog.d(TAG, strLog);
		}
	}

	/**
	 * SHOP_CODE defaults to 0, so a missing extra writes "0" into the shop field. Only when
	 * IS_SAME_PASSWORD is also true is the stored password filled in and a login started. That
	 * path calls validateAndLogin directly, without the privacy and network checks that the login
	 * button runs.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		autoLogin = intent.getBooleanExtra("AUTOMATIC_LOGIN", false);
		int shopId = intent.getIntExtra("SHOP_CODE", 0);
		if (autoLogin) {
			shopCodeEdit.setText(shopId + "");
			accountEdit.setText(MagicianUserInfo.getInstance(this).getTelephone());
			if (intent.getBooleanExtra("IS_SAME_PASSWORD", false)) {
				passwordEdit.setText(MagicianUserInfo.getInstance(this).getPassword());
				validateAndLogin(shopId + "", MagicianUserInfo.getInstance(this).getTelephone(), MagicianUserInfo.getInstance(this)
						.getPassword());
			}
		}
	}

	/**
	 * Request code 0; both permissions are requested together even when only one is missing.
	 */
	private void requestStoragePermissions() {
		ActivityCompat.requestPermissions(this, new String[] {
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE }, 0);
	}

	/**
	 * accountEdit and passwordEdit are assigned after shopCodeEdit's listener is attached; this
	 * works because the listeners read those fields only later, when focus changes.
	 */
	private void initView() {

		privacyAgreeView = findViewById(R.id.tv_agree_privacy);
		privacyLink = findViewById(R.id.tv_privacy);
		loadingView = (CustomLoadingView) findViewById(R.id.loading_id);
		loadingView.setTransparentMode(2);
		loadingView.dismiss();
		forgetLink = findViewById(R.id.forget_id);
		forgetLink.setOnClickListener(this);
		shopCodeEdit = findViewById(R.id.invited_edit_id);

		privacyAgreeView.setOnClickListener(this);
		privacyLink.setOnClickListener(this);

		// Restores the agreement state that onClick saves under "isAgree", defaulting to not
		// agreed.
		privacyAgreeView.setSelected(SharedPrefs.getInstance().getBoolean("isAgree",false));

		// A non-zero stored shop id means an earlier login saved a profile, so its shop code is
		// prefilled.
		if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getShopId() != 0) {
			shopCodeEdit.setText(MagicianUserInfo.getInstance(AppLoader.getInstance()).getShopCode());
		}
		// When the shop field loses focus while holding the stored shop code, the stored phone is
		// filled in.
		shopCodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getShopId() != 0
							&& shopCodeEdit.getText().toString().equals(MagicianUserInfo.getInstance(AppLoader.getInstance()).getShopCode())) {
						accountEdit.setText(MagicianUserInfo.getInstance(AppLoader.getInstance()).getTelephone());
					}
				}
			}
		});
		accountEdit = (CustomEdittext) findViewById(R.id.account_edit_id);
		// Losing focus while holding the stored phone fills in the stored password, replacing
		// whatever was typed.
		accountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (MagicianUserInfo.getInstance(LoginActivity.this).getTelephone().equals(accountEdit.getText().toString())) {
						passwordEdit.setText(MagicianUserInfo.getInstance(LoginActivity.this).getPassword());
					}
				}
			}
		});
		passwordEdit = (EditText) findViewById(R.id.password_edit_id);
		// Same fill as the account listener, but only into an empty password field, so typed input
		// is kept.
		passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (MagicianUserInfo.getInstance(LoginActivity.this).getTelephone().equals(accountEdit.getText().toString())
							&& passwordEdit.getText().toString().isEmpty()) {
						passwordEdit.setText(MagicianUserInfo.getInstance(LoginActivity.this).getPassword());
					}
				}
			}
		});
		hintCheckBox = (CheckBox) findViewById(R.id.hint_id);
		hintCheckBox.setVisibility(View.VISIBLE);
		// Switches between visible and masked password text; the input class stays TYPE_CLASS_TEXT
		// either way.
		hintCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (isChecked) {
					passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else {
					passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
			}
		});
		loginButton = (Button) findViewById(R.id.login_button_id);
		loginButton.setOnClickListener(this);
		// setFilters replaces any existing filters; 11 fits the mobile format and 20 the password
		// maximum checked in validateAndLogin.
		accountEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		passwordEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		shopCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The password starts masked whatever the layout sets.
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_agree_privacy:
			// The toggle is saved at once; this is the value initView restores on the next start.
			privacyAgreeView.setSelected(!privacyAgreeView.isSelected());
			SharedPrefs.getInstance().putBoolean("isAgree",privacyAgreeView.isSelected());
			break;

		case R.id.tv_privacy:

			Intent intentPrivacy = new Intent(this, CommonWebViewActivity.class);
			intentPrivacy.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intentPrivacy.putExtra("url", ConfigManager.resolveUrl("https://shop.company.example/Page_Shop/Dict/PrivacyAgreement.html"));
			startActivity(intentPrivacy);
			break;

		case R.id.login_button_id:

			// The agreement is read from the view's selected state, which mirrors the saved
			// preference.
			if (!privacyAgreeView.isSelected()) {
				ToastMessages.showCustomMessage("请先阅读并同意《隐私政策》");
				return;
			}
			// When offline, the loading view shows a check-network message for 2000 ms and
			// validation is skipped.
			if (NetworkUtils.isNetworkerConnect()) {
				validateAndLogin(shopCodeEdit.getText().toString(), accountEdit.getText().toString(), passwordEdit.getText()
						.toString());
			} else {
				loadingView.showLoading("请检查网络连接！");
				loadingView.dismissDelay(2000);
			}

			break;
		case R.id.forget_id:
			Intent forgetIntent = new Intent(this, ForgetPasswordActivity.class);
			startActivity(forgetIntent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs after onCreate, so autoLogin is already set; on a normal launch the stored shop
		// code and phone are refilled each time the screen resumes, overwriting edits.
		if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getShopId() != 0 && !autoLogin) {
			shopCodeEdit.setText(MagicianUserInfo.getInstance(AppLoader.getInstance()).getShopCode());
			accountEdit.setText(MagicianUserInfo.getInstance(AppLoader.getInstance()).getTelephone());
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Static and holding only a weak reference, so a pending reply does not keep a finished
	 * activity alive; a reply that arrives after the activity is collected is dropped.
	 */
	public static class LoginResponseHandler extends TypedHandler {

		WeakReference<Activity> activityRef;

		public LoginResponseHandler(Activity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (null == activityRef.get()) {
				return;
			}
			LoginActivity activity = (LoginActivity) activityRef.get();
			// Branch 2 differs from the others: there msg.what chooses the action, 4 resending the
			// login and 3 showing a failure.
			switch (getCurrentType()) {
			case 1:
				NetInfo loginInfo = (NetInfo) msg.obj;
				// Codes -1 and -2 show the same text; each error message here hides itself after
				// 2000 ms.
				if (loginInfo.getCode() == -1) {
					activity.loadingView.showLoading("登录异常");
					activity.loadingView.dismissDelay(2000);
				} else if (loginInfo.getCode() == -2) {
					activity.loadingView.showLoading("登录异常");
					activity.loadingView.dismissDelay(2000);
				} else if (loginInfo.getCode() == 0) {

					// Login Success
					activity.loadingView.dismiss();
					// Initialized here as well, which covers launches where onCreate requested
					// permissions instead.
					PushManager.getInstance().initialize(AppLoader.getInstance(), PushService.class);
					PushManager.getInstance().registerPushIntentService(AppLoader.getInstance(), PushIntentService.class);
					// The reply data is parsed into LoginSucessInfo and copied field by field into
					// the MagicianUserInfo singleton.
					LoginSucessInfo loginSucessInfo = JSON.parseObject(loginInfo.getData(), LoginSucessInfo.class);
					CurrentUser.getInstance(AppLoader.getInstance()).setUser_id(String.valueOf(loginSucessInfo.getUser_id()));
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setAge(loginSucessInfo.getAge());
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setServiceno(loginSucessInfo.getServiceno());
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setPurview_list(loginSucessInfo.getPurview_list());
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setSex(loginSucessInfo.getSex());
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setShopId(loginSucessInfo.getShopid());
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setTelephone(loginSucessInfo.getTelephone());
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setAddress(loginSucessInfo.getAddress());
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setEmployee_no(loginSucessInfo.getEmployee_no());
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setNative_place(loginSucessInfo.getNative_place());
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setShop_name(loginSucessInfo.getShop_name());
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setShop_phone(loginSucessInfo.getShop_phone());
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setToken(loginSucessInfo.getToken());
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setApiToken(loginSucessInfo.getApitoken());
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setUser_id(loginSucessInfo.getUser_id());
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setUser_img_url(loginSucessInfo.getUser_img_url());
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setIsLogin(true);
					// The shop type is fixed at 1 and not taken from the reply.
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setShop_type(1);
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setNick_name(loginSucessInfo.getNick_name());
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setBirthday(loginSucessInfo.getBirthday());
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setKey(loginSucessInfo.getKey());
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setProduction_list(loginSucessInfo.getProduction_list());
					// The shop code and password are stored as typed in the fields, not from the
					// reply; these are the values the focus listeners and auto login fill back in.
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setShopCode(activity.shopCodeEdit.getText().toString());
					String strPassword = activity.passwordEdit.getText().toString();
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setPassword(strPassword);

					MagicianUserInfo.getInstance(AppLoader.getInstance()).setPreOrderTime(loginSucessInfo.getKeep_maxminute());
					// Cleared before the exchange, so it stays empty if the exchange fails.
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setNewToken("");
					// 用旧 token 换取新 token
					activity.requestChangeToken(activity.shopCodeEdit.getText().toString(),loginSucessInfo.getToken());

				} else if (loginInfo.getCode() == 18030201) {
					// Codes 18030201, 18030203 and 18030204 show fixed texts; the last two share
					// the same message.
					activity.loadingView.setTransparentMode(2);
					activity.loadingView.showLoading("手机号或密码不正确！");
					activity.loadingView.dismissDelay(2000);
				} else if (loginInfo.getCode() == 18030203) {
					activity.loadingView.setTransparentMode(2);
					activity.loadingView.showLoading("账号被停用！");
					activity.loadingView.dismissDelay(2000);
				} else if (loginInfo.getCode() == 18030204) {
					activity.loadingView.setTransparentMode(2);
					activity.loadingView.showLoading("账号被停用！");
					activity.loadingView.dismissDelay(2000);
				} else if (loginInfo.getCode() == -100) {

					// Code -100 shows the server's own message.
					activity.loadingView.setTransparentMode(2);
					activity.loadingView.showLoading(loginInfo.getMsg());
					activity.loadingView.dismissDelay(2000);
				} else {
					activity.loadingView.setTransparentMode(2);
					activity.loadingView.showLoading("登录失败");
					activity.loadingView.dismissDelay(2000);
				}
				break;
			case 2:

				int msgWhat = msg.what;
				if (msgWhat == 4) {
					// retry login
					activity.login(activity.shopCodeEdit.getText().toString(), activity.accountEdit.getText().toString()
							, activity.passwordEdit.getText().toString());

				} else if (msgWhat == 3) {
					activity.loadingView.showLoading("登录失败");
					activity.loadingView.dismissDelay(2000);
				}
				break;
			case 5:
				NetBaseInfo netBaseInfo = (NetBaseInfo) msg.obj;
				// The screen leaves for MainActivity only after the exchange succeeds; login
				// success alone does not finish it.
				if (!netBaseInfo.isError()){
					changeTokenInfo tokenInfo = JSON.parseObject(netBaseInfo.getResultString(), changeTokenInfo.class);
					String newToken = tokenInfo.getNewToken();
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setNewToken(newToken);
					Intent intentMain = new Intent(activityRef.get(), MainActivity.class);
					activityRef.get().startActivity(intentMain);
					activityRef.get().finish();
				} else {
					// On an exchange error the login flag set in the success branch is turned off
					// again, while the other stored profile fields remain.
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setIsLogin(false);
					activity.loadingView.setTransparentMode(2);
					activity.loadingView.showLoading("登录失败");
					activity.loadingView.dismissDelay(2000);
				}
			default:
				break;
			}
		}
	}
	/**
	 * Sets type 5 before posting the old token and shop code, so the reply is handled by handler
	 * branch 5.
	 */
	public void requestChangeToken(String shopCode,String oldToken ) {
		HashMap<String, Object> param = new HashMap<>();
		param.put("oldToken", oldToken);
		param.put("shopcode", shopCode);
		responseHandler.setCurrentType(5);
		HttpClientConnector.HttpClientRequestCommon("API.platform.OldTokenExchangeGet", param, responseHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
	}

	/**
	 * Builds the login form from the three fields plus device data (MAC, OS and app version, push
	 * registration id, IMEI) and posts it with type 1.
	 */
	private void login(String shopId, String telephone, String password) {

		HashMap<String, Object> param = new HashMap<String, Object>();
		getSharedPreferences("getui_clientid", 0);
		// The JPush registration id is sent as push_token.
		String registrationId = JPushInterface.getRegistrationID(AppLoader.getInstance());
		param.put("telephone", telephone);
		param.put("shop_id", shopId);
		param.put("password", password);
		param.put("mac", NetworkUtils.getMac());
		param.put("mac_os", 1);
		param.put("os_version", NetworkUtils.getAndroidBuildVersion());
		param.put("app_version", NetworkUtils.getLocalVersion(this));

		// channelname is 1 for channel "ztb1" and 0 otherwise.
		if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getChannelName().equals("ztb1"))
			param.put("channelname", 1);
		else param.put("channelname", 0);

		param.put("push_token", registrationId);

		// A null IMEI is sent as an empty uid.
		String strImei = NetworkUtils.getImei() == null ? "" : NetworkUtils.getImei();
		param.put("uid", strImei);
		// 日志中不输出密码
		HashMap<String, Object> logParam = new HashMap<String, Object>(param);
		logParam.remove("password");
		Log.i(TAG, "RequestLogin: " + logParam.toString());
		// Set before sending so the reply is read as a login reply.
		responseHandler.setCurrentType(1);
		HttpClientConnector.HttpClientRequestCommon("https://appshop.company.example/api/adminlogin/login.aspx", param, responseHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}
}
