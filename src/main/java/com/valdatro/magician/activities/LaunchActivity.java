/*
 * Launch screen that starts the push SDK, shows a dialog for each notification text found in the
 * launching intent, and then routes the user. Each resume posts LaunchCheckTask to AppLoader's
 * handler after resumeDelay ms and each pause removes it, so routing runs only if the screen stays
 * in front for that delay. While the stored first_use flag is false, the task opens GuideActivity
 * once the privacy policy was agreed, or otherwise shows a privacy dialog; when the flag is true
 * it opens MainActivity or LoginActivity and finishes. The four notification dialogs share one
 * layout and differ in their OK listener. LaunchHandler saves the static sharedLinkInfo to
 * LinkDataStore when a result reports no error.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.igexin.sdk.PushManager;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.cache.LinkDataData;
import com.valdatro.magician.cache.LinkDataStore;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.service.PushIntentService;
import com.valdatro.magician.service.PushService;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.SharedPrefs;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.utils.VibratorUtils;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.ref.WeakReference;

public class LaunchActivity extends BaseActivity {
	/**
	 * Milliseconds from onResume to the routing check; a pause before then cancels the check.
	 */
	private long resumeDelay = 1000;
	/**
	 * A single instance, so removeCallbacks in onPause matches exactly the Runnable that onResume
	 * posted.
	 */
	LaunchCheckTask checkRunnable = new LaunchCheckTask();

	private LaunchHandler handler = new LaunchHandler(this);

	/**
	 * Becomes true once the privacy dialog is shown, so later runs of the check, posted again on
	 * each resume, return instead of stacking another dialog.
	 */
	boolean privacyDialogShown;

	/**
	 * Shows the text, or a fixed default when it is null or empty, in an alert over AppLoader's
	 * current activity and vibrates for 5000 ms; with no current activity nothing happens.
	 */
	private void showPreDialog(Context context, String title) {
		if (title == null || "".equals(title)) {
			title = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
		}
		Activity activity = AppLoader.getInstance().getCurrentActivity();
		if (activity != null) {
			View v = LayoutInflater.from(activity).inflate(R.layout.push_alert_dialog2, null);
			TextView contentText = (TextView) v.findViewById(R.id.content_id);
			contentText.setText(title);
			// The dialog is built on the application context, so its window type is set to
			// TYPE_SYSTEM_ALERT before show(); an application-context dialog cannot use an
			// activity window, and that type needs the overlay permission.
			Dialog dialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
			dialog.addContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			// Outside touches do not close it; the OK listener dismisses it.
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			dialog.show();
			// 获得OK按钮，添加点击事件
			Button btnOk = (Button) v.findViewById(R.id.btn_ok);
			btnOk.setOnClickListener(new LaunchPreDialogDismissListener(this, dialog));
			/**
			 * 震动
			 */
			VibratorUtils.vibrate(activity, 5000);
		}
	}

	/**
	 * Same as showPreDialog, except that OK is handled by LaunchUpClockDialogDismissListener.
	 */
	private void showUpClockDialog(Context context, String title) {
		if (title == null || "".equals(title)) {
			title = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
		}
		Activity activity = AppLoader.getInstance().getCurrentActivity();
		if (activity != null) {
			View v = LayoutInflater.from(activity).inflate(R.layout.push_alert_dialog2, null);
			TextView contentText = (TextView) v.findViewById(R.id.content_id);
			contentText.setText(title);
			Dialog dialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
			dialog.addContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			dialog.show();
			// 获得OK按钮，添加点击事件
			Button btnOk = (Button) v.findViewById(R.id.btn_ok);
			btnOk.setOnClickListener(new LaunchUpClockDialogDismissListener(this, dialog));
			/**
			 * 震动
			 */
			VibratorUtils.vibrate(activity, 5000);
		}
	}

	/**
	 * Serves four intent extras: funcroomcontent, lastprecontent, auditcontent and othercontent.
	 */
	private void showFuncRoomDialog(Context context, String title) {
		if (title == null || "".equals(title)) {
			title = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
		}
		Activity activity = AppLoader.getInstance().getCurrentActivity();
		if (activity != null) {
			View v = LayoutInflater.from(activity).inflate(R.layout.push_alert_dialog2, null);
			TextView contentText = (TextView) v.findViewById(R.id.content_id);
			contentText.setText(title);
			Dialog dialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
			dialog.addContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			dialog.show();
			// 获得OK按钮，添加点击事件
			Button btnOk = (Button) v.findViewById(R.id.btn_ok);
			btnOk.setOnClickListener(new LaunchDialogDismissListener(this, dialog));
			/**
			 * 震动
			 */
			VibratorUtils.vibrate(activity, 5000);
		}
	}




	/**
	 * Message 1 carries a NetBaseInfo; when it is not an error, sharedLinkInfo is saved under key
	 * "link" in LinkDataStore. Any other message code is ignored.
	 */
	public static class LaunchHandler extends TypedHandler{
		/**
		 * Held per handler, so it points at its own owner.
		 */
		public WeakReference<LaunchActivity> activityRef;
		/**
		 * The owner must be a LaunchActivity, or this cast throws ClassCastException.
		 */
		public LaunchHandler(Activity owner) {
			super(owner);
			activityRef = new WeakReference<>((LaunchActivity)owner);

		}


		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case 1:
					// msg.obj must be a non-null NetBaseInfo, since isIsError is called on it
					// directly.
					NetBaseInfo result = (NetBaseInfo)msg.obj;
					try {
						if (!result.isIsError()){
							LinkDataData datas = new LinkDataData();
							datas.setKey("link");
							// The static field is stored, not data from result, so sharedLinkInfo
							// must be set before this message is handled.
							datas.setLinkDataInfo(sharedLinkInfo);
							LinkDataStore.getInstance(AppLoader.getInstance()).setNewdatas(datas,AppLoader.getInstance());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Static, so every LaunchActivity and the static LaunchHandler see the same value.
	 */
	public static String sharedLinkInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsTranslucentStatus(false);
		setIsTitleBar(false);
		setContentView(R.layout.activity_launch);
		PushManager.getInstance().initialize(AppLoader.getInstance(),PushService.class);
		PushManager.getInstance().registerPushIntentService(AppLoader.getInstance(),PushIntentService.class);

		// Each extra that is present opens its own dialog; if several are present the dialogs
		// stack, each with a 5-second vibration.
		String notification = getIntent().getStringExtra("precontent");

		if(notification != null){
			showPreDialog(this, notification);
		}

		String rentHouse = getIntent().getStringExtra("upclockcontent");

		if (rentHouse != null){
			showUpClockDialog(this, rentHouse);
		}


		// This extra alone uses showDepartmentDialog, whose OK listener is
		// LaunchDialogCloseListener.
		String isBasic = getIntent().getStringExtra("departmentcontent");

		if (isBasic != null){

			showDepartmentDialog(this,isBasic);
		}

		String upCard = getIntent().getStringExtra("funcroomcontent");

		if(upCard != null){
			showFuncRoomDialog(this, upCard);
		}


		String nextday = getIntent().getStringExtra("lastprecontent");

		if(nextday != null){
			showFuncRoomDialog(this, nextday);
		}

		String checkOut = getIntent().getStringExtra("auditcontent");

		if(checkOut!= null){
			showFuncRoomDialog(this, checkOut);
		}

		String other = getIntent().getStringExtra("othercontent");

		if(other != null){
			showFuncRoomDialog(this, other);
		}


	}


	/**
	 * Same alert as showPreDialog, with LaunchDialogCloseListener handling OK.
	 */
	private void showDepartmentDialog(Context context, String title){
		if (title == null || "".equals(title)) {
			title = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
		}
		Activity activity = AppLoader.getInstance().getCurrentActivity();
		if (activity != null) {
			View v = LayoutInflater.from(activity).inflate(R.layout.push_alert_dialog2, null);
			TextView contentText = (TextView) v.findViewById(R.id.content_id);
			contentText.setText(title);
			Dialog dialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
			dialog.addContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			dialog.show();
			// 获得OK按钮，添加点击事件
			Button btnOk = (Button) v.findViewById(R.id.btn_ok);
			btnOk.setOnClickListener(new LaunchDialogCloseListener(this,dialog));
			/**
			 * 震动
			 */
			VibratorUtils.vibrate(activity, 5000);
		}
	}



	public class LaunchCheckTask implements Runnable {
		final LaunchActivity launchActivity = LaunchActivity.this;

		@Override
		public void run() {
			// A missing first_use key reads as false and takes the guide or privacy branch.
			boolean isFirst = SharedPrefs.getInstance().getBoolean("first_use", false);
			if (!isFirst) {
				if (privacyDialogShown){
					return;
				}
				boolean isAgree = SharedPrefs.getInstance().getBoolean("isAgree", false);
				if (isAgree){
					// This branch does not call finish(), so the launch screen stays below
					// GuideActivity.
					Intent it  = new Intent(LaunchActivity.this, GuideActivity.class);
					startActivity(it);
				}else{
					MessageDialog.Builder builder = new MessageDialog.Builder(LaunchActivity.this);
					builder.setTitle("隐私政策");
					builder.setMessage("请务必审慎阅读，充分理解“隐私政策”各条款，包括但不限于：为了向你提供更好的工作协助等，我们需要被允许拍照等操作。你可以阅读<font color='#2280FF'>《隐私政策》</font>了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");
					builder.setNegativeButton("暂不使用", new LaunchExitClickListener(this));
					builder.setPositiveButton("同意", new GuideAgreeClickListener(this));
					Dialog dialog = builder.create();
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
					// Set right after show() so the early return above catches the next run.
					privacyDialogShown = true;
					TextView tv = (TextView) dialog.findViewById(R.id.message);
					// A tap on the message text goes to LaunchPrivacyClickListener.
					tv.setOnClickListener(new LaunchPrivacyClickListener(this));
				}
			} else {
				// Both routes end with finish(), so back does not return to the launch screen.
				if(MagicianUserInfo.getInstance(LaunchActivity.this).isLogin()) {
					Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
					startActivity(intent);
				}else {
					Intent intent = new Intent(LaunchActivity.this, LoginActivity.class);
					startActivity(intent);
				}
				finish();
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Example: resume at 0 ms posts the check for 1000 ms; a pause at 600 ms removes it, and
		// the next resume starts a fresh 1000 ms wait.
		AppLoader.getmMainThreadHandler().removeCallbacks(checkRunnable);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppLoader.getmMainThreadHandler().postDelayed(checkRunnable, resumeDelay);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			Rect frame = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			// Records the status bar height only the first time it is known: frame.top must be
			// non-zero and AppLoader.stateBarHeight still 0. Example: top 72 with stored 0 sets
			// both to 72; later focus gains skip this.
			if (frame.top != 0 && AppLoader.stateBarHeight == 0){
				AppLoader.stateBarHeight = frame.top;
				SharedPrefs.getInstance().putInt("stateBarHeight", frame.top);
			}
		}

	}
}
