/*
 * Shows an alert for an incoming push message, chosen by the intent's dialog_type extra, with
 * vibration and, for most types, a ring or spoken prompt. onCreate wakes the screen and dismisses
 * the keyguard, sets an empty layout, checks overlay permission through AppOps, and then either
 * dispatches to a show method or shows a toast and finishes after 500 ms. Most show methods
 * inflate push_alert_dialog2 into a Dialog built on the application context and typed as an
 * overlay window; two use a two-button MessageDialog on this activity instead. Each PromptPlayer
 * that is started is kept in ringPlayer.
 */
package com.valdatro.magician.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.constants.PushMessageType;
import com.valdatro.magician.utils.PromptPlayer;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.VibratorUtils;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.reflect.Method;

public class TipActivity extends Activity {

	private final String tag = "TipActivity";
	/**
	 * Null until a ringing dialog is shown; the logout and other-prompt dialogs never set it.
	 */
	PromptPlayer ringPlayer;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These flags go on the window before any content, so an alert arriving while the device
		// is locked can light the screen and appear over the keyguard.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		// May be null; the overlay dialogs replace null or empty text with a fixed fallback
		// message, while the two MessageDialog methods pass it on unchanged.
		String content = getIntent().getStringExtra("content");


		// requestWindowFeature must run before setContentView or Android throws; the blank
		// LinearLayout is only a host, since every dialog is its own window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(this);
		Log.v("tipActivity","11111111");
		setContentView(layout);
		try
		{
			//检测是否有悬浮窗权限
			if (isFloatWindowOpAllowed(this)) {
				showDialogByType(content);
			} else {
				// Without the overlay permission the overlay-typed dialogs cannot be added, so the
				// activity shows a toast and closes itself half a second later.
				ToastMessages.showCustomMessage("请在应用设置开启悬浮窗权限");
				new Handler().postDelayed(this::finish, 500);
			}
		}
		catch (Exception ex)
		{
			// Any exception while checking permission or building a dialog ends the activity
			// rather than leaving a blank screen.
			finish();
		}
	}
	/**
	 * 根据推送类型显示对应的对话框
	 */
	private void showDialogByType(String content)
	{
		// dialog_type is read again in each branch, with default 0; a value that matches none of
		// the types shows nothing and leaves the activity open on its blank layout.
		if (getIntent().getIntExtra("dialog_type",0)== PushMessageType.USER_LOGOUT.getValue()) {//退出登录推送
			// Always called with empty content, so the logout dialog shows the fallback message
			// whatever the push carried.
			showLogoutDialog(this,"");
		}else if((getIntent().getIntExtra("dialog_type",0)== PushMessageType.UPCLOCK_PROMPT.getValue())){
			showUpclockDialog(this,content);
		}else if((getIntent().getIntExtra("dialog_type",0)== PushMessageType.PREORDER_PROMPT.getValue())){
			showPreorderDialog(this,content);
		}else if(getIntent().getIntExtra("dialog_type",0) == PushMessageType.DEPARTMENT_PROMPT.getValue()){
			showProductionDialog(this,content);
		}else if(getIntent().getIntExtra("dialog_type",0) == PushMessageType.FUNCTIONROOM_PROMPT.getValue()){
			showFunctionRoomDialog(this,content);
		}else if(getIntent().getIntExtra("dialog_type",0) == PushMessageType.LASTPRE_PROMPT.getValue()){
			showLastPreDialog(this,content);
		}else if((getIntent().getIntExtra("dialog_type",0) == PushMessageType.USER_DOWNCLOCK.getValue())){
			showUserDownclockDialog(this,content);
        }else if((getIntent().getIntExtra("dialog_type",0) == PushMessageType.OTHER_PROMPT.getValue())){
			showOtherPromptDialog(this,content);
		} else if ((getIntent().getIntExtra("dialog_type", 0) == PushMessageType.MEETING_PROMPT.getValue())) {
			// MEETING, CHANGE_PRE, LIUPAI_PRE, CANCEL_PRE, CHANGE_PROJ and CHANGE_ROOM all share
			// the generic dialog, which passes the raw type on so the ring or speech is chosen for
			// that type.
			showGenericPromptDialog(this, content, getIntent().getIntExtra("dialog_type", 0));
		} else if ((getIntent().getIntExtra("dialog_type", 0) == PushMessageType.CALL_SERVICE_PROMPT.getValue())) {
			// Only this type also reads the id extra, default 0, which ends up on the dialog's
			// positive button.
			showCallServiceDialog(this, content, getIntent().getIntExtra("dialog_type", 0), getIntent().getIntExtra("id", 0));
		} else if ((getIntent().getIntExtra("dialog_type", 0) == PushMessageType.CHANGE_PRE_PROMPT.getValue())) {
			showGenericPromptDialog(this, content, getIntent().getIntExtra("dialog_type", 0));
		} else if ((getIntent().getIntExtra("dialog_type", 0) == PushMessageType.LIUPAI_PRE_PROMPT.getValue())) {
			showGenericPromptDialog(this, content, getIntent().getIntExtra("dialog_type", 0));
		} else if ((getIntent().getIntExtra("dialog_type", 0) == PushMessageType.CANCEL_PRE_PROMPT.getValue())) {
			showGenericPromptDialog(this, content, getIntent().getIntExtra("dialog_type", 0));
		} else if ((getIntent().getIntExtra("dialog_type", 0) == PushMessageType.CHANGE_PROJ_PROMPT.getValue())) {
			showGenericPromptDialog(this, content, getIntent().getIntExtra("dialog_type", 0));
		} else if ((getIntent().getIntExtra("dialog_type", 0) == PushMessageType.CHANGE_ROOM_PROMPT.getValue())) {
			showGenericPromptDialog(this, content, getIntent().getIntExtra("dialog_type", 0));
		}
	}

	/**
	 * 功能房推送
	 */
	private void showFunctionRoomDialog(final Context context, final String content) {

		String promptText = content;

		// Null or empty content falls back to a fixed message so the dialog never shows blank
		// text; this check repeats in each overlay dialog method.
		if(content == null || "".equals(content)){
			promptText = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
		}

		// Inflated without a parent, so the layout's root parameters are dropped; addContentView
		// below supplies MATCH_PARENT ones instead.
		final View dView = LayoutInflater.from(context).inflate(R.layout.push_alert_dialog2, null);
		((TextView) dView.findViewById(R.id.content_id)).setText(promptText);
		// Built on the application context rather than this activity, with the window typed as an
		// overlay: TYPE_APPLICATION_OVERLAY from API 26, where TYPE_SYSTEM_ALERT is no longer
		// allowed for apps, and TYPE_SYSTEM_ALERT on older versions.
		Dialog alertDialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
		if (Build.VERSION.SDK_INT >= 26)
			alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
		else
			alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alertDialog.addContentView(dView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Touches outside the dialog leave it open, so the user has to respond through its button.
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		Button btn_ok = (Button) dView.findViewById(R.id.btn_ok);
		// The buttons are wired after show(); each show method attaches its own listener class,
		// all given this activity and the dialog.
		btn_ok.setOnClickListener(new TipDismissClickListener(this,alertDialog));
		VibratorUtils.vibrate(context, 5000);

		// promptText rather than content is spoken, so an empty push speaks the fallback message
		// too.
		ringPlayer = startPromptRing(context, PushMessageType.FUNCTIONROOM_PROMPT.getValue(), promptText);
	}

	/**
	 * 最后预约推送
	 */
	private void showLastPreDialog(final Context context, final String content) {

		// Same steps as showFunctionRoomDialog; only the button listener, TipDialogCloseListener,
		// and the LASTPRE_PROMPT ring type differ.
		String promptText = content;

		if(content == null || "".equals(content)){
			promptText = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
		}

		final View dView = LayoutInflater.from(context).inflate(R.layout.push_alert_dialog2, null);
		((TextView) dView.findViewById(R.id.content_id)).setText(promptText);
		Dialog alertDialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
		if (Build.VERSION.SDK_INT >= 26)
			alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
		else
			alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alertDialog.addContentView(dView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		Button btn_ok = (Button) dView.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new TipDialogCloseListener(this,alertDialog));
		VibratorUtils.vibrate(context, 5000);
		ringPlayer = startPromptRing(context, PushMessageType.LASTPRE_PROMPT.getValue(), promptText);
	}


	//检测是否允许显示悬浮窗
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static boolean checkOp(Context context, int op) {
		// Below API 19 this always returns false; from API 19 it calls AppOpsManager's
		// checkOp(int, int, String) overload by reflection, since that overload is not part of the
		// public SDK, and any reflection failure also counts as not allowed.
		final int version = Build.VERSION.SDK_INT;
		if (version >= 19) {
			AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			try {
				Class.forName(manager.getClass().getName());
				Method method = manager.getClass().getDeclaredMethod("checkOp", int.class, int.class, String.class);
				// Outside an incoming binder call, getCallingUid returns this process's own uid,
				// so the mode checked is this app's.
				int property = (Integer) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
				// Only MODE_ALLOWED passes; MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all give
				// false.
				if (AppOpsManager.MODE_ALLOWED == property) {
					return true;
				} else {
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 *  退出登录推送显示
	 */
	private void showLogoutDialog(final Context context, final String content) {
		// Unlike most dialogs here, this one starts no ring or speech; vibration is the only
		// signal besides the dialog itself.
		String promptText = content;

		if(content == null || "".equals(content)){
			promptText = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
		}

		final View dView = LayoutInflater.from(context).inflate(R.layout.push_alert_dialog2, null);
		((TextView) dView.findViewById(R.id.content_id)).setText(promptText);
		Dialog alertDialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
		if (Build.VERSION.SDK_INT >= 26)
			alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
		else
			alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alertDialog.addContentView(dView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		Button btn_ok = (Button) dView.findViewById(R.id.btn_ok);
		// TipCloseClickListener closes this dialog; the activity is passed to it as well.
		btn_ok.setOnClickListener(new TipCloseClickListener(this,alertDialog));
		VibratorUtils.vibrate(context, 5000);

	}
    /**
     *  其他推送显示
     */
    private void showOtherPromptDialog(final Context context, final String content) {
        // Like the logout dialog, this plays no ring or speech; only vibration goes with it.
        String promptText = content;

        if(content == null || "".equals(content)){
            promptText = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
        }

        final View dView = LayoutInflater.from(context).inflate(R.layout.push_alert_dialog2, null);
        ((TextView) dView.findViewById(R.id.content_id)).setText(promptText);
        Dialog alertDialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
		if (Build.VERSION.SDK_INT >= 26)
			alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
		else
			alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        alertDialog.addContentView(dView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Button btn_ok = (Button) dView.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new TipExitClickListener(this,alertDialog));
        VibratorUtils.vibrate(context, 5000);

    }
	/**
	 * 预约情况下推送
	 */
	private void showPreorderDialog(final Context context, final String content){
		// Same overlay pattern, with TipStopClickListener on the button and the PREORDER_PROMPT
		// ring type.
		String promptText = content;
		if(content == null || "".equals(content)){
			promptText = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
		}

		final View dView = LayoutInflater.from(context).inflate(R.layout.push_alert_dialog2, null);
		((TextView) dView.findViewById(R.id.content_id)).setText(promptText);
		Dialog alertDialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
		if (Build.VERSION.SDK_INT >= 26)
			alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
		else
			alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alertDialog.addContentView(dView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		Button btn_ok = (Button) dView.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new TipStopClickListener(this,alertDialog));
		VibratorUtils.vibrate(context, 5000);
		ringPlayer = startPromptRing(context, PushMessageType.PREORDER_PROMPT.getValue(), promptText);
	}

	/**
	 *  上钟情况下推送
	 */
	private void showUpclockDialog(final Context context, final String content) {
		// Same overlay pattern, with TipConfirmListener on the button and the UPCLOCK_PROMPT ring
		// type.
		String promptText = content;

		if(content == null || "".equals(content)){
			promptText = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
		}

		final View dView = LayoutInflater.from(context).inflate(R.layout.push_alert_dialog2, null);
		((TextView) dView.findViewById(R.id.content_id)).setText(promptText);
		Dialog alertDialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
		if (Build.VERSION.SDK_INT >= 26)
			alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
		else
			alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alertDialog.addContentView(dView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		Button btn_ok = (Button) dView.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new TipConfirmListener(this,alertDialog));
		VibratorUtils.vibrate(context, 5000);
		ringPlayer = startPromptRing(context, PushMessageType.UPCLOCK_PROMPT.getValue(), promptText);
	}

	/**
	 *  下钟情况下推送
	 */
	private void showUserDownclockDialog(final Context context, final String content) {
		// Same overlay pattern, with TipActivityCancelClickListener on the button and the
		// USER_DOWNCLOCK ring type.
		String promptText = content;

		if(content == null || "".equals(content)){
			promptText = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
		}

		final View dView = LayoutInflater.from(context).inflate(R.layout.push_alert_dialog2, null);
		((TextView) dView.findViewById(R.id.content_id)).setText(promptText);
		Dialog alertDialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
		if (Build.VERSION.SDK_INT >= 26)
			alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
		else
			alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alertDialog.addContentView(dView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		Button btn_ok = (Button) dView.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new TipActivityCancelClickListener(this,alertDialog));
		VibratorUtils.vibrate(context, 5000);
		ringPlayer = startPromptRing(context, PushMessageType.USER_DOWNCLOCK.getValue(), promptText);
	}


	//检测是否允许显示悬浮窗
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static boolean isFloatWindowOpAllowed(Context context) {
		final int version = Build.VERSION.SDK_INT;
		// From API 19 the AppOps result decides; checkOp's own below-19 branch is therefore never
		// reached from here.
		if (version >= 19) {
			// 24: 悬浮窗对应的 AppOps 操作码
			return checkOp(context, 24);
		} else {
			// Below API 19 only bit 27 of the application flags is tested: flags of 0x08000000
			// give true, and flags of 0 give false.
			if ((context.getApplicationInfo().flags & 1 << 27) == 1 << 27) {
				return true;
			} else {
				return false;
			}
		}
	}


	/**
	 * 通用prompt对话框
	 */
	private void showGenericPromptDialog(final Context context, final String content, int alertType) {
		// alertType is the raw dialog_type value, so each of the six types sharing this method can
		// get its own ring or speech in startPromptRing.
		String promptText = content;
		if (content == null || "".equals(content)) {
			promptText = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
		}
		final View dView = LayoutInflater.from(context).inflate(R.layout.push_alert_dialog2, null);
		((TextView) dView.findViewById(R.id.content_id)).setText(promptText);
		Dialog alertDialog = new Dialog(AppLoader.getInstance(), R.style.Dialog);
		if (Build.VERSION.SDK_INT >= 26)
			alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
		else
			alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alertDialog.addContentView(dView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		Button btn_ok = (Button) dView.findViewById(R.id.btn_ok);
		// TipPromptDismissClickListener is used for every generic type, so its button behaves the
		// same whichever type arrived.
		btn_ok.setOnClickListener(new TipPromptDismissClickListener(this, alertDialog));
		VibratorUtils.vibrate(context, 5000);

		ringPlayer = startPromptRing(context, alertType, promptText);
	}


	/**
	 * 呼叫服务推送弹出框
	 */
	public void showCallServiceDialog(final Context context, final String content, int type, final int pushid) {

		// A null context shows nothing and leaves ringPlayer unchanged; content is shown as
		// passed, with no fallback for null or empty text.
		if (context != null) {
			// Built on the passed context, which is this activity, not the application context, so
			// it uses the activity's own window rather than an overlay type.
			MessageDialog.Builder alertDialogBuilder = new MessageDialog.Builder(context);
			alertDialogBuilder.setMessage(content);
			alertDialogBuilder.hideTitle();
			// The positive button gets pushid, read from the id extra; the negative button gets
			// only the activity.
			alertDialogBuilder.setPositiveButton("去处理", new TipConfirmClickListener(this, pushid));
			alertDialogBuilder.setNegativeButton("忽略", new TipCallServiceDismissClickListener(this));
			alertDialogBuilder.is_bule_backgroud();
			alertDialogBuilder.setGravity(0);
			Dialog dialog = alertDialogBuilder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			VibratorUtils.vibrate(context, 5000);
			ringPlayer = startPromptRing(context, type, content);
		}
	}


	/**
	 * 部门推送弹出框
	 */
	public void showProductionDialog(final Context context, final String content) {

		// Same two-button pattern as showCallServiceDialog, but with no id and with the ring type
		// fixed to DEPARTMENT_PROMPT rather than passed in.
		if (context != null) {
			MessageDialog.Builder alertDialogBuilder = new MessageDialog.Builder(context);
			alertDialogBuilder.setMessage(content);
			alertDialogBuilder.hideTitle();
			alertDialogBuilder.setPositiveButton("去处理", new TipProductionDialogListener(this));
			alertDialogBuilder.setNegativeButton("忽略", new TipDialogClickListener(this));
			alertDialogBuilder.is_bule_backgroud();
			alertDialogBuilder.setGravity(0);
			Dialog dialog = alertDialogBuilder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			VibratorUtils.vibrate(context, 5000);
			ringPlayer = startPromptRing(context, PushMessageType.DEPARTMENT_PROMPT.getValue(), content);
		}
	}

	/**
	 * 播报前处理：把“-”转换成“杠”
	 *
	 * @param text 例如"2-104"转换成"2杠104"
	 */
	private String formatPromptText(String text) {
		// Null or empty text is returned unchanged; otherwise every hyphen is replaced, so "3-2-1"
		// becomes "3杠2杠1".
		if (!TextUtils.isEmpty(text)) {
			text = text.replace("-", "杠");
		}

		return text;
	}


	//播放铃声跟语音
	private PromptPlayer startPromptRing(Context context, int alertType, String prompt) {
		// This local hides the field; callers assign the returned player to the field themselves.
		PromptPlayer ringPlayer;
		// Speech is used only when the app's textToSpeech exists and pushTypes contains this
		// alertType; otherwise the default ring for alertType plays. Both PromptPlayer
		// constructors are passed 3.
		if (AppLoader.getInstance().textToSpeech != null && AppLoader.getInstance().pushTypes.contains(alertType)) {
			ringPlayer = new PromptPlayer(context, formatPromptText(prompt), 3, alertType).dynPlay();
		} else {
			//使用默认铃声
			ringPlayer = new PromptPlayer(context, alertType, 3).playRing();
		}
		return ringPlayer;

	}
}
