/*
 * Handles push broadcasts by their "action" extra. Action 10001 carries a JSON payload. It is
 * written to a log file, and if its user_id matches the stored user it becomes one of two things:
 * a system notification with a per-type sound when the app is in the background, or a tip activity
 * or logout dialog when it is in the foreground. Action 10002 carries a client id. It is saved in
 * SharedPreferences, and it is uploaded through UpdateTokenTask when it changed and the user is
 * logged in. onReceive stores its context in a field that showLogoutDialog later reads for
 * vibration.
 */
package com.valdatro.magician.receiver;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.LaunchActivity;
import com.valdatro.magician.activities.TipActivity;
import com.valdatro.magician.constants.PushMessageType;
import com.valdatro.magician.utils.AppLog;
import com.valdatro.magician.utils.AppStorage;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpTaskExecutor;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NotificationHelper;
import com.valdatro.magician.utils.VibratorUtils;
import com.valdatro.magician.widget.MessageDialog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class PushMessageReceiver extends BroadcastReceiver {
	private final String TAG = "PushMessageReceiver";
	
	/**
	 * Set at the start of every onReceive, so it holds the context of the latest broadcast.
	 */
	private Context context;
	
	private final int notifyIdPrimary = 0x10;
	/**
	 * 0x10 + 1, which is 0x11.
	 */
	private final int notifyIdSecondary = notifyIdPrimary + 1;
	
	public PushMessageReceiver() {
	}
	
	/**
	 * FileWriter is opened without append, so each call truncates the file and it holds only the
	 * latest line. An IOException is only logged.
	 */
	private void writeToLogFile(String text){
		
		File file = getPushLogFile();
		BufferedWriter fw;
		try {
			fw = new BufferedWriter(new FileWriter(file));
			fw.write(text);
			fw.close();
		} catch (IOException e) {
			AppLog.e(TAG, e);
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception, such as null extras or a payload that isn't JSON, is logged and ends
		// handling.
		try {
			Log.e(TAG, "--->receiver");
			this.context = context;
			Bundle bundle = intent.getExtras();

			// 10001 is a pass-through payload and 10002 a client id. Any other action falls to
			// default and is ignored.
			switch (bundle.getInt("action")) {
			case 10001:
				// 获取透传（payload）数据
				bundle.getString("taskid");
				bundle.getString("messageid");
				byte[] payload = bundle.getByteArray("payload");

				if (payload != null) {
					// Decodes with the platform default charset, which is UTF-8 on Android.
					String data = new String(payload);
					JSONObject jsonObject = JSON.parseObject(data);
					// fastjson's getIntValue yields 0 for an absent key. So a payload without
					// user_id passes the check below only if the stored user id is also 0.
					int type = jsonObject.getIntValue("code");
					String content = jsonObject.getString("msg");
					int messageId = jsonObject.getIntValue("id");
					int userId = jsonObject.getIntValue("user_id");					
					// Written before the user check, so every parsed payload overwrites the log,
					// including payloads for other users.
					writeToLogFile("手机时间："+DateUtils.getCurrentTime()+"服务器时间：" + content + "ID:" + messageId + "\n"); // 输出到日志文件
					// 接收的消息
					// 是自己的消息
					if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getUser_id() == userId) {
						boolean isBackground = AppLoader.isRunningBackground(context);
						Log.e(TAG, "--->receiver： isBackground:" + isBackground);
						// In the background a system notification is shown (types 1 to 4), and in
						// the foreground a dialog of the push's own type. SYSTEM_PROMPT does
						// nothing in either.
						if (isBackground) {
							if (type == PushMessageType.SYSTEM_PROMPT.getValue()) {
								
							} else if(type == PushMessageType.USER_LOGOUT.getValue()) {
								// In the background, a logout only clears the login flag. No
								// notification is shown.
								MagicianUserInfo.getInstance(context).setIsLogin(false);
							} else if(type == PushMessageType.UPCLOCK_PROMPT.getValue()) {
								// The last argument, 1 to 4, picks the title, the intent extra key
								// and the asset sound in showReminderNotification and
								// playReminderSound.
								showReminderNotification(context, content,1);
							} else if(type == PushMessageType.PREORDER_PROMPT.getValue()) {
								showReminderNotification(context, content,2);
							} else if(type == PushMessageType.DEPARTMENT_PROMPT.getValue()) {
								showReminderNotification(context, content,3);
							} else if(type == PushMessageType.FUNCTIONROOM_PROMPT.getValue()) {
								showReminderNotification(context, content,4);
							}
						} else { // 将消息显示在弹出框中
							if (type == PushMessageType.SYSTEM_PROMPT.getValue()) {
								
							} else if (type == PushMessageType.USER_LOGOUT.getValue()) {
								MagicianUserInfo.getInstance(context).setIsLogin(false);
								// The flag is cleared before the dialog appears. The dialog is
								// skipped when no current activity is tracked, but the flag stays
								// cleared.
								showLogoutDialog(context, content);
							} else if(type == PushMessageType.UPCLOCK_PROMPT.getValue()){
								// TipActivity receives the PushMessageType value as dialog_type,
								// not the 1 to 4 index used for notifications.
								showTipDialog(content,type);
							} else if(type == PushMessageType.PREORDER_PROMPT.getValue()){
								showTipDialog(content,type);
							} else if(type == PushMessageType.DEPARTMENT_PROMPT.getValue()){
								showTipDialog(content,type);
							} else if (type == PushMessageType.FUNCTIONROOM_PROMPT.getValue()) {
								showTipDialog(content,type);
							}
						}
					}
				}

				break;

			case 10002:
				// 获取ClientID(CID)
				String cid = bundle.getString("clientid");				
				// 获取存储的ClientId, 验证是否一致
				SharedPreferences pref = context.getSharedPreferences("getui_clientid", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				// An unset preference reads as "". A non-empty cid therefore always counts as
				// changed on the first broadcast.
				String oldCid = pref.getString("clientid", "");
				// 将新的ClientID上传
				if (!TextUtils.isEmpty(cid) && (!cid.equals(oldCid))) {					
					// A changed cid that arrives while logged out is still saved below. A later
					// broadcast with the same cid then matches oldCid and does not upload it.
					if (MagicianUserInfo.getInstance(AppLoader.getInstance()).isLogin()) {
						// The POST is handed to HttpTaskExecutor rather than run inside onReceive.
						HttpTaskExecutor.executeHttpTask(new UpdateTokenTask(this, cid));
					}					
				}			
				// Saved whether or not an upload was started, including a null or empty cid.
				// commit writes synchronously.
				editor.putString("clientid", cid);
				editor.commit();				
				Log.e(TAG, "--->getClientId="+cid);
				break;

			default:
				break;
			}
		} catch (Exception e) {
			AppLog.e(TAG, e);
		}
	}
	
	/**
	 * Creates the directory and the file when they are absent. A failure is only printed and the
	 * File is still returned, so the later write fails and writeToLogFile catches it.
	 */
	private File getPushLogFile(){
		String logDir = AppStorage.getApkDownloadDir();
		File dir = new File(logDir);
		if(!dir.exists()){
			dir.mkdirs();
		}
		File file = new File(dir, "zto_O2O_push.log");
		try {
			if(!file.exists()){				
				file.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return file;
	}

	/**
	 * Routes through the tracked current activity. When none is tracked, the message is dropped.
	 */
	private void showTipDialog(String content,int type) {
		Activity activity = AppLoader.getInstance().getCurrentActivity();
		if (activity != null) {
			Intent intent = new Intent(activity,TipActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("dialog_type", type);
			Bundle bundle = new Bundle();
			bundle.putString("content", content);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}


	/**
	 * Needs a tracked current activity. Without one, nothing is shown and there is no vibration or
	 * sound.
	 */
	private void showLogoutDialog(Context context_, String content) {
		// content 为空时使用默认提示
		if (content == null || "".equals(content)) {
			content = "你的账号在另一个设备上登陆，如果\n不是你的操作，请及时修改密码！";
		}
		Activity activity = AppLoader.getInstance().getCurrentActivity();
		if (activity != null) {
			MessageDialog.Builder builder = new MessageDialog.Builder(activity);
			builder.setMessage(content);
			// The two buttons run listeners with identical behavior: both finish all activities
			// and open LoginActivity.
			builder.setNegativeButton("修改密码", new ChangePasswordClickListener(this, context_));
			builder.setPositiveButton("知道了", new ConfirmLogoutClickListener(this, context_));
			Dialog dialog = builder.create();
			// Only outside touches are disabled here, so the user must press a button to close it.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			// Uses the context field set in onReceive, not context_. When called from onReceive,
			// both are the same object. The duration argument is 5 * 1000 = 5000.
			VibratorUtils.vibrate(this.context, (5 * 1000));
			playDefaultRingtone(context_);
		}
	}
	
	private void showReminderNotification(Context context_, String content,int type){
		// 系统通知, 点击通知后打开软件
					Intent intent = new Intent(context_, LaunchActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					
					String title = "";
					// A type outside 1 to 4 leaves the title empty and adds no content extra.
					if (type == 1) {
						intent.putExtra("upclockcontent",content);
						title = "上钟提醒";
					} else if (type == 2) {
						intent.putExtra("precontent",content);
						title = "预约提醒";
					} else if (type == 3) {
						intent.putExtra("departmentcontent",content);
						title = "出品提醒";
					} else if (type == 4) {
						intent.putExtra("funcroomcontent",content);
						title = "功能房提醒";
					}


					// Request code 0. FLAG_UPDATE_CURRENT replaces the extras of an existing
					// PendingIntent for LaunchActivity with the latest ones.
					PendingIntent mPendingIntent = PendingIntent.getActivity(context_, 0, intent,
							PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					// The notification click opens LaunchActivity with the type-specific extra.
					// LaunchActivity has to read that key.
					NotificationHelper.showNotification(context_, title, content, mPendingIntent);
					// Uses the application context from AppLoader rather than context_.
					playReminderSound(AppLoader.getInstance(), type);
	}

	/**
	 * Returns null when the asset cannot be opened. Otherwise it returns the player, which may
	 * already be released.
	 */
	private MediaPlayer playReminderSound(Context context_, int type) {
		Log.d(TAG, "--->receiver： 音频调用成功");
		AssetFileDescriptor afd = null;
		try {
			// 不同类型播放不同的音频
			if(type == 1){
				afd = context_.getAssets().openFd("upclock.mp3");
			}else if(type == 2){
				afd = context_.getAssets().openFd("preorder.mp3");
			}else if(type == 3){
				afd = context_.getAssets().openFd("department.mp3");
			}else if(type == 4){
				afd = context_.getAssets().openFd("functionroom.mp3");
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		// Each call creates its own player, and it is released at the end of playback or at once
		// when muted.
		MediaPlayer mMediaPlayer = new MediaPlayer();
		try {
			mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The descriptor can be closed after setDataSource, because the player no longer needs it
		// open.
		try {
			afd.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		AudioManager audioManager = (AudioManager) context_.getSystemService(Context.AUDIO_SERVICE);
		int curNotificationVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
		// Plays only when the notification volume is non-zero. The player then uses its default
		// music stream, which is set to maximum first and left there.
		if (curNotificationVolume != 0) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
			mMediaPlayer.setLooping(false);
			try {
				mMediaPlayer.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The listener is attached before start so the player is released when playback
			// completes.
			releaseOnCompletion(mMediaPlayer);
			mMediaPlayer.start();
		} else {
			// When muted, the player is released straight away and the released instance is
			// returned.
			mMediaPlayer.release();
		}
		return mMediaPlayer;
	}

	/**
	 * Releasing in onCompletion frees the native player once each one-shot sound ends.
	 */
	private void releaseOnCompletion(MediaPlayer player) {
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
	}

	/**
	 * Follows the same flow as playReminderSound, with the system default notification sound on
	 * the notification stream and without changing any volume.
	 */
	private MediaPlayer playDefaultRingtone(Context context_) {
		Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		MediaPlayer mMediaPlayer = new MediaPlayer();
		try {
			mMediaPlayer.setDataSource(context_, uri);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		final AudioManager audioManager = (AudioManager) context_.getSystemService(Context.AUDIO_SERVICE);
		if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
			// The stream type must be set before prepare for it to take effect.
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
			mMediaPlayer.setLooping(false);
			try {
				mMediaPlayer.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			releaseOnCompletion(mMediaPlayer);
			mMediaPlayer.start();
		} else {
			mMediaPlayer.release();
		}
		return mMediaPlayer;
	}
	
	
}
