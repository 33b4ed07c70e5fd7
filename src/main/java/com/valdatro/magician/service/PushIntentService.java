/*
 * Receives Getui SDK callbacks and turns pushes into alerts for the logged-in user. A new client
 * id is stored in shared preferences; when it has changed and a user is logged in, it is also
 * uploaded through PushTokenUploader on HttpTaskExecutor. A transmit message is parsed as JSON,
 * written as a line to a log file, and filtered by user id. It is then dispatched by its code and
 * by whether the app is in the background, either to TipActivity or to a notification with sound
 * and vibration, both of which also wake the screen. Logout codes only clear the login flag.
 */
package com.valdatro.magician.service;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.LaunchActivity;
import com.valdatro.magician.activities.TipActivity;
import com.valdatro.magician.constants.PushMessageType;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.AppStorage;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.AppLog;
import com.valdatro.magician.utils.NotificationHelper;
import com.valdatro.magician.utils.HttpTaskExecutor;
import com.valdatro.magician.utils.VibratorUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 继承 GTIntentService 接收来自GeTui Server的消息, 包括透传消息, 客户端状态通知, 第三方 通知等
 */
public class PushIntentService extends GTIntentService {

    private final String TAG = "PushMessageReceiver";
    private final int primaryCode = 0x0010; // 16;
    private final int secondaryCode = 0x0011; // 17;

    /**
     * Opens the file without append mode, so each call replaces the whole file and it holds only
     * the latest payload line. Write errors are logged, not thrown.
     */
    private void writeLogToFile(String tip) {
        File log = getLogFile();
        try {
            BufferedWriter bw = new BufferedWriter(new FileWriter(log));
            bw.write(tip);
            bw.close();
        } catch (IOException e) {
            AppLog.e("PushMessageReceiver", e);
        }
    }

    /**
     * Wakes the display. The dim wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on when
     * acquired, the keyguard is disabled and at once re-enabled, and the lock is released before
     * returning.
     */
    @SuppressWarnings("deprecation")
    public void lightScreen() {
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
        wl.acquire();
        KeyguardManager km = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
        kl.disableKeyguard();
        kl.reenableKeyguard();
        wl.release();
    }

    /**
     * Uploads the id as the push token only when it is non-empty, differs from the stored one, and
     * a user is logged in; the id is stored in every case, even when empty. Example: with "a"
     * stored, receiving "b" while logged in uploads once, and receiving "b" again uploads nothing.
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        SharedPreferences mSharedPreferences = context.getSharedPreferences("getui_clientid", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (!TextUtils.isEmpty(clientid) && !clientid.equals(mSharedPreferences.getString("clientid", ""))) {
            MagicianUserInfo userInfo = MagicianUserInfo.getInstance(AppLoader.getInstance());
            if (userInfo.isLogin()) {
                HttpTaskExecutor.executeHttpTask(new PushTokenUploader(this, clientid));
            }
        }

        editor.putString("clientid", clientid);
        // commit writes synchronously, so the stored id is current before this callback returns.
        editor.commit();
        Log.e(TAG, "--->getClientId=" + clientid);
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    /**
     * The payload is JSON with code, msg, id and user_id. fastjson's getIntValue yields 0 for a
     * missing key, so a payload without user_id is acted on only when the current user id is also
     * 0.
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        msg.getTaskId();
        msg.getMessageId();
        byte[] payload = msg.getPayload();
        if (payload != null) {
            // Decodes with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            JSONObject jsonObject = JSON.parseObject(data);
            /* code : 消息编码
             * msg : 消息内容
             * user_id : 接收消息的用户ID
             * */
            int code = jsonObject.getIntValue("code");
            String content = jsonObject.getString("msg");
            int id = jsonObject.getIntValue("id");
            int user_id = jsonObject.getIntValue("user_id");
            String time = DateUtils.getCurrentTime();
            String logTip = "手机时间：" + time + "服务器时间：" + content + "ID:" + id + "\n";
            // Written before the recipient check, so every payload is recorded, including ones
            // addressed to another user.
            writeLogToFile(logTip);

            int currentUserid = MagicianUserInfo.getInstance(AppLoader.getInstance()).getUser_id();
            // Pushes for any other user stop here, before any UI or login state changes.
            if (currentUserid != user_id)
                return;

            boolean isBackground = AppLoader.isRunningBackground(context);
            Log.e(TAG, "--->receiver： isBackground:" + isBackground);
            // In the background, prompts below API 21 become a notification with sound; from API
            // 21 they open TipActivity. PREORDER always becomes a notification here. TipActivity is
            // handed the push code as its dialog type.
            if (isBackground) {

                // A code outside the listed PushMessageType values matches no branch and is
                // ignored.
                if (code == PushMessageType.SYSTEM_PROMPT.getValue()) {
                    // 系统提示不处理
                }

                else if (code == PushMessageType.USER_LOGOUT.getValue()) {
                    MagicianUserInfo userInfo = MagicianUserInfo.getInstance(context);
                    // A logout push only clears the login flag; nothing is shown.
                    userInfo.setIsLogin(false);
                }

                else if (code == PushMessageType.UPCLOCK_PROMPT.getValue()) {
                    // The number passed to showLaunchNotification selects the title, the intent
                    // extra key, the PendingIntent request code and the sound; 1 is the upclock
                    // set.
                    if (AppConstants.sdkVersion < 21)
                        showLaunchNotification(context, content, 1);
                    else
                        showTipActivity(content, code);

                }

                else if (code == PushMessageType.PREORDER_PROMPT.getValue()) {
                    showLaunchNotification(context, content, 2);
                }

                else if (code == PushMessageType.DEPARTMENT_PROMPT.getValue()) {
                    if (AppConstants.sdkVersion < 21)
                        showLaunchNotification(context, content, 3);
                    else
                        showTipActivity(content, code);
                }

                else if (code == PushMessageType.FUNCTIONROOM_PROMPT.getValue()) {
                    if (AppConstants.sdkVersion < 21)
                        showLaunchNotification(context, content, 4);
                    else
                        showTipActivity(content, code);
                }

                else if (code == PushMessageType.LASTPRE_PROMPT.getValue()) {
                    if (AppConstants.sdkVersion < 21)
                        showLaunchNotification(context, content, 5);
                    else
                        showTipActivity(content, code);
                }

                else if (code == PushMessageType.USER_DOWNCLOCK.getValue()) {
                    if (AppConstants.sdkVersion < 21)
                        showLaunchNotification(context, content, 6);
                    else
                        showTipActivity(content, code);
                }
                else if (code == PushMessageType.OTHER_PROMPT.getValue()) {
                    // Type 7 has no sound file, so playAlertSound only vibrates for it.
                    if (AppConstants.sdkVersion < 21)
                        showLaunchNotification(context, content, 7);
                    else
                        showTipActivity(content, code);
                }

            } else {

                // In the foreground every prompt, PREORDER included, opens TipActivity.
                if (code == PushMessageType.SYSTEM_PROMPT.getValue()) {
                    // 系统提示不处理
                }

                else if (code == PushMessageType.USER_LOGOUT.getValue()) {
                    MagicianUserInfo userInfo = MagicianUserInfo.getInstance(context);
                    userInfo.setIsLogin(false);
                }

                else if (code == PushMessageType.UPCLOCK_PROMPT.getValue()) {
                    showTipActivity(content, code);
                }

                else if (code == PushMessageType.PREORDER_PROMPT.getValue()) {
                    showTipActivity(content, code);
                }

                else if (code == PushMessageType.DEPARTMENT_PROMPT.getValue()) {
                    showTipActivity(content, code);
                }

                else if (code == PushMessageType.FUNCTIONROOM_PROMPT.getValue()) {
                    showTipActivity(content, code);
                }

                else if (code == PushMessageType.LASTPRE_PROMPT.getValue()) {
                    showTipActivity(content, code);
                }

                else if (code == PushMessageType.USER_DOWNCLOCK.getValue()) {
                    showTipActivity(content, code);
                }
                else if (code == PushMessageType.OTHER_PROMPT.getValue()){
                    showTipActivity(content, code);
                }
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }

    /**
     * Creates the download directory and the log file on demand. A failure is only printed and the
     * File is still returned, so the write that follows fails and writeLogToFile logs it.
     */
    private File getLogFile() {
        String dirpath = AppStorage.getApkDownloadDir();
        File file = new File(dirpath);
        if (!file.exists())
            file.mkdirs();

        File zto_push_log = new File(file, "zto_O2O_push.log");
        try {
            if (!zto_push_log.exists())
                zto_push_log.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return zto_push_log;
    }

    /**
     * Starts TipActivity from the current activity, with the push code as dialog_type and the text
     * under content. If no activity is current, nothing is shown, but the screen is still woken.
     */
    private void showTipActivity(String msg, int dialog_type) {
        final Activity currentActivity = AppLoader.getInstance().getCurrentActivity();
        if (currentActivity != null) {
            Intent intent = new Intent(currentActivity, TipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("dialog_type", dialog_type);

            Bundle bundle = new Bundle();
            bundle.putString("content", msg);

            intent.putExtras(bundle);

            currentActivity.startActivity(intent);
        }

        lightScreen();
    }

    /**
     * Posts a notification that opens LaunchActivity, with the content under a type-specific extra
     * key, then wakes the screen and plays the matching alert. A type outside 1 to 7 gets an empty
     * title and no extra.
     */
    private void showLaunchNotification(Context context, String content, int type) {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String title = "";
        if (type == 1) {
            title = "上钟提醒";
            intent.putExtra("upclockcontent", content);
        } else if (type == 2) {
            title = "预约提醒";
            intent.putExtra("precontent", content);
        } else if (type == 3) {
            title = "出品提醒";
            intent.putExtra("departmentcontent", content);
        } else if (type == 4) {
            title = "功能房提醒";
            intent.putExtra("funcroomcontent", content);
        } else if (type == 5) {
            title = "跟进提醒";
            intent.putExtra("lastprecontent", content);
        } else if (type == 6) {
            title = "审核提醒";
            intent.putExtra("auditcontent", content);
        }else if (type == 7){
            title = "摩术师提醒";
            intent.putExtra("othercontent", content);
        }
        // The type is the request code, so each type keeps a single PendingIntent whose extras
        // FLAG_UPDATE_CURRENT overwrites. For example, a second type-1 push replaces the first
        // one's upclockcontent.
        PendingIntent pi = PendingIntent.getActivity(context, type, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationHelper.showNotification(context, title, content, pi);
        lightScreen();
        playAlertSound(AppLoader.getInstance(), type);
    }

    /**
     * Plays the asset for the type, then vibrates for 5 s. Type 7 vibrates without sound and
     * returns null; if the asset fails to open, it returns null with no vibration. The returned
     * player may already be released, and showLaunchNotification ignores it.
     */
    private MediaPlayer playAlertSound(final Context context, int type) {
        Log.d(TAG, "--->receiver： 音频调用成功");
        MediaPlayer mMediaPlayer = null;
        AssetFileDescriptor afd = null;
        try {
            if (type == 1)
                afd = context.getAssets().openFd("upclock.mp3");
            else if (type == 2)
                afd = context.getAssets().openFd("preorder.mp3");
            else if (type == 3)
                afd = context.getAssets().openFd("department.mp3");
            else if (type == 4)
                afd = context.getAssets().openFd("functionroom.mp3");
            else if (type == 5)
                afd = context.getAssets().openFd("lastpre.mp3");
            else if (type == 6)
                afd = context.getAssets().openFd("audit.mp3");
            else if(type==7)
            {
                VibratorUtils.vibrate(context, 5000L);
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        mMediaPlayer = new MediaPlayer();
        try {
            // Data-source errors are only printed; the descriptor is closed below in either case.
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
        try {
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Sound plays only when the notification stream is not muted. MediaPlayer uses the music
        // stream by default, so that stream is raised to its maximum before playback.
        if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
            mMediaPlayer.setLooping(false);
            try {
                mMediaPlayer.prepare();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releases the player when playback ends, so a played alert needs no cleanup
                    // by the caller.
                    mp.release();
                }
            });
            mMediaPlayer.start();
        } else {
            // When muted, the player is released unused; the vibration below still runs.
            mMediaPlayer.release();
        }
        //震动
        VibratorUtils.vibrate(context, 5000L);
        return mMediaPlayer;
    }
}
