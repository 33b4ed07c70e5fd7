/*
 * Receives JPush broadcasts, logs them, and turns custom messages into app actions. onReceive
 * dispatches on the intent action, and only custom messages go on to handleMessage. handleMessage
 * parses the JSON payload with fastjson, appends a line to a log file, drops messages whose
 * user_id differs from the stored user's, and then branches on whether the app runs in the
 * background. In the background a system notification is posted with speech or a per-type sound;
 * in the foreground TipActivity is opened from the current activity, and both of these paths end
 * by waking the screen through lightScreen. Shared state lives in the AppLoader and
 * MagicianUserInfo singletons, not in the receiver.
 */
package com.valdatro.magician.receiver;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.LaunchActivity;
import com.valdatro.magician.activities.TipActivity;
import com.valdatro.magician.constants.PushMessageType;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.AppStorage;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.StringUtils;
import com.valdatro.magician.utils.VibratorUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收极光推送消息
 */
public class JiPushReceiver extends BroadcastReceiver {

    /**
     * Only a custom message (MESSAGE_RECEIVED) drives app behaviour; every other JPush action is
     * just logged. Any exception that escapes handling ends processing silently, without a log
     * entry.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // The extras are formatted for every action before dispatch, so a failure while
            // building that string stops handling of this intent as well.
            Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + buildExtrasString(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                Log.d("JPush", "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
            }else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                handleMessage(context,bundle);
            }else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
                // Read with getInt because this extra is an int; the value is only logged.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            }else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
            }else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            }else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            }else {
                Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){

        }
    }

    //唤醒屏幕
    public  void lightScreen(Context context) {
        PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        // SCREEN_DIM_WAKE_LOCK combined with ACQUIRE_CAUSES_WAKEUP turns the screen on when the
        // lock is acquired, rather than only keeping an already lit screen on.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
        wl.acquire();
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // The keyguard is disabled and then reenabled straight away, so the lock screen is not
        // left off once this method returns.
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
        kl.disableKeyguard();
        kl.reenableKeyguard();
        // The wake lock is held only for the span of this call and is released before returning.
        wl.release();
    }

    /**
     * Formats each bundle entry as a "\nkey:..., value:..." line for the log. NOTIFICATION_ID and
     * CONNECTION_CHANGE use typed getters because their values are not strings. A JSON EXTRA
     * becomes one line per JSON key: {"a":"1","b":"2"} gives "key:cn.jpush.android.EXTRA, value:
     * [a - 1]" and then "... [b - 2]".
     */
    private static String buildExtrasString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent EXTRA adds no line; the loop moves on to the next key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i("JPush", "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON only logs an error, and the lines for the other keys are
                    // still returned.
                    Log.e("JPush", "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Creates the directory from AppStorage.getApkDownloadDir and the log file inside it when they
     * are missing, then returns the file. A failure to create the file is only printed and the
     * File object is returned anyway, so a missing file first shows up when writeLog opens it.
     */
    private File getLogFile(){
        File file;
        String dir = AppStorage.getApkDownloadDir();
        file = new File(dir);
        if (!file.exists()){
            file.mkdirs();
        }
        file=new File(file, "zto_O2O_push.log");
        try {
            if (!file.exists()){
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Appends str to the log file in append mode using the platform default charset. No line break
     * is added, so callers end each entry with "\n". Write errors are caught here, and only an
     * IOException from close reaches the caller.
     */
    private void writeLog(String str) throws IOException{
        File file = getLogFile();
        BufferedWriter writer = null;
        try {
            writer=new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file,true)));
            writer.write(str);
        } catch (IOException e){

        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }

    /**
     * 处理接收到的消息
     */
    private void handleMessage(final Context context, Bundle bundle){
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        bundle.getString("cn.jpush.android.EXTRA");

        // An absent or empty message ends handling without a log entry.
        if (StringUtils.isEmpty(message)){
            return;
        }

        try {
            if (message.length()>0 && message!=null){
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(new String(message));
                // fastjson's getIntValue yields 0 for a missing field, so a payload without code,
                // id or user_id is handled as if that field were 0.
                int type = object.getIntValue("code");
                String msg = object.getString("msg");
                int id = object.getIntValue("id");
                int user_id = object.getIntValue("user_id");

                // Every parsed message is logged here, before the user filter, pairing the phone's
                // current time with msg and id.
                writeLog("手机时间："+ DateUtils.getCurrentTime() + "服务器时间：" + msg  + "ID:" + id + "\n");

                // Example: a payload with "user_id":42 goes on only when the stored user id is 42;
                // with user_id missing it counts as 0 and passes only for a stored id of 0.
                if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getUser_id()!=user_id){ //过滤其他人信息
                    return;
                }

                // The background check picks the presentation: a system notification when the app
                // is backgrounded, an in-app dialog otherwise.
                boolean isBackground = AppLoader.isRunningBackground(context);
                Log.e("JPush", "--->receiver： isBackground:" + isBackground);

                if (isBackground){
                    if (type == PushMessageType.SYSTEM_PROMPT.getValue()){ //系统推送不处理
                    } else if (type == PushMessageType.USER_LOGOUT.getValue()) { //用户登出
                        // Only the login flag is cleared; nothing is shown and the screen is not
                        // woken.
                        MagicianUserInfo.getInstance(context).setIsLogin(false);
                    } else {
                        showNotification(context, msg, type);
                    }

                }else {
                    if (type == PushMessageType.SYSTEM_PROMPT.getValue()){ //系统推送不处理
                    } else if (type == PushMessageType.USER_LOGOUT.getValue()) { //用户登出
                        MagicianUserInfo.getInstance(context).setIsLogin(false);
                    } else if (type == PushMessageType.CALL_SERVICE_PROMPT.getValue()){
                        showTipDialogWithId(msg, type, context, id);
                    } else {
                        showTipDialog(msg, type, context);
                    }
                }
            }
        } catch (Exception e){
            // Parse errors, a failing close of the log and errors from the later calls all end
            // here with a log entry, and the steps after the failing one are skipped.
            Log.e("JPush", "handle message error", e);
        }

    }

    /**
     * 前台时弹出的消息提示框
     */
    private void showTipDialog(String content, int pushType, Context context){

        // TipActivity is started from whichever activity AppLoader reports as current, with
        // FLAG_ACTIVITY_NEW_TASK. The push type goes under "dialog_type" and the text under
        // "content". With no current activity no dialog appears, but the screen is still woken.
        Activity m_activity = AppLoader.getInstance().getCurrentActivity();
        if (m_activity !=null){
            Intent intent=new Intent(m_activity, TipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("dialog_type", pushType);
            Bundle bundle=new Bundle();
            bundle.putString("content", content);
            intent.putExtras(bundle);
            m_activity.startActivity(intent);
        }
        lightScreen(context);
    }


    /**
     * Same as showTipDialog, but the message id is also put under "id"; handleMessage calls it
     * only for call-service prompts in the foreground.
     */
    private void showTipDialogWithId(String content, int pushType, Context context, int id){

        Activity m_activity = AppLoader.getInstance().getCurrentActivity();
        if (m_activity !=null){
            Intent intent=new Intent(m_activity, TipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("dialog_type", pushType);
            intent.putExtra("id",id);
            Bundle bundle=new Bundle();
            bundle.putString("content", content);
            intent.putExtras(bundle);
            m_activity.startActivity(intent);
        }
        lightScreen(context);
    }

    /**
     * 后台时需弹出的通知
     */
    private void showNotification(Context context, String content, int pushType){

        try{
            Notification.Builder mBuilder = new Notification.Builder(context);
            // The manager comes from the AppLoader instance rather than the passed context, and
            // the same instance is used for speech and sound further down.
            NotificationManager mNotifyManager = (NotificationManager)AppLoader.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            // Each push type puts its text under its own extra key for LaunchActivity. Type 1 and
            // types not listed here add no extra.
            Intent notificationIntent = new Intent(context, LaunchActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (pushType == 1){
            }else if (pushType == PushMessageType.PREORDER_PROMPT.getValue()){
                notificationIntent.putExtra("precontent", content);
            }else if (pushType == PushMessageType.DEPARTMENT_PROMPT.getValue()){
                notificationIntent.putExtra("departcontent", content);
            }else if (pushType == PushMessageType.FUNCTIONROOM_PROMPT.getValue()){
                notificationIntent.putExtra("funccontent", content);
            }else if (pushType == PushMessageType.USER_DOWNCLOCK.getValue()){
                notificationIntent.putExtra("downcontent", content);
            }else if (pushType == PushMessageType.LASTPRE_PROMPT.getValue()){
                notificationIntent.putExtra("lastprecontent", content);
            } else if (pushType == PushMessageType.OTHER_PROMPT.getValue()){
                notificationIntent.putExtra("othercontent", content);
            } else if (pushType == PushMessageType.MEETING_PROMPT.getValue()){
                notificationIntent.putExtra("meetingcontent", content);
            } else if (pushType == PushMessageType.CALL_SERVICE_PROMPT.getValue()){
                notificationIntent.putExtra("callservicecontent", content);
            } else if (pushType == PushMessageType.CHANGE_PRE_PROMPT.getValue()){
                notificationIntent.putExtra("changeprecontent", content);
            } else if (pushType == PushMessageType.LIUPAI_PRE_PROMPT.getValue()){
                notificationIntent.putExtra("liupaiprecontent", content);
            } else if (pushType == PushMessageType.CANCEL_PRE_PROMPT.getValue()){
                notificationIntent.putExtra("cancelprecontent", content);
            } else if (pushType == PushMessageType.CHANGE_PROJ_PROMPT.getValue()){
                notificationIntent.putExtra("changeprojcontent", content);
            } else if (pushType == PushMessageType.CHANGE_ROOM_PROMPT.getValue()){
                notificationIntent.putExtra("changeroomcontent", content);
            }

            // The request code is a random value from 0 to 99. FLAG_CANCEL_CURRENT cancels any
            // matching PendingIntent and makes a new one carrying the latest extras, and
            // FLAG_IMMUTABLE keeps those extras from being changed by whoever fires it.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(100), notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            mBuilder.setContentTitle("摩术师")
                    .setContentText(content)
                    .setContentIntent(pendingIntent)
                    .setTicker("新消息")
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setDefaults(Notification.DEFAULT_LIGHTS);

            // Visibility and category need API 21. The same pending intent is also set as the
            // full-screen intent, so the system may open LaunchActivity at once instead of only
            // showing the notification.
            if (Build.VERSION.SDK_INT >= 21){
                mBuilder.setVisibility(Notification.VISIBILITY_PRIVATE)
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .setCategory(Notification.CATEGORY_MESSAGE)
                        .setFullScreenIntent(pendingIntent, true)
                        .setSmallIcon(R.drawable.push);
            } else {
                mBuilder.setSmallIcon(R.drawable.push);
            }

            // Id 1 is fixed, so each new push replaces the notification still on screen. build()
            // exists from API 16; older releases use getNotification().
            mNotifyManager.notify(1, AppConstants.sdkVersion >= 16 ? mBuilder.build() : mBuilder.getNotification());
            // The text is spoken when AppLoader has a TTS engine and this push type is in its
            // pushTypes; otherwise a per-type sound plays. QUEUE_FLUSH drops any speech still
            // queued.
            if (AppLoader.getInstance().textToSpeech != null && AppLoader.getInstance().pushTypes.contains(pushType)) {
                AppLoader.getInstance().textToSpeech.speak(content, TextToSpeech.QUEUE_FLUSH, AppLoader.getInstance().ttsParams);
            } else {
                playPromptSound(AppLoader.getInstance(), pushType);
            }

            // Any exception above skips the remaining steps, including the sound and the screen
            // wake, and leaves no log entry.
            lightScreen(context);
        } catch (Exception e){
        }
    }

    /**
     * 根据推送类型播放提示音
     */
    private MediaPlayer playPromptSound(Context context, int pushType){

        Log.d("JPush","--->receiver： 音频调用成功");
        AssetFileDescriptor afd=null;
        try {
            // Each push type maps to its own asset clip. OTHER_PROMPT only vibrates for 5000 ms
            // and returns. A type with no mapping leaves afd null and falls into the vibrate-only
            // branch below.
            if (pushType == PushMessageType.UPCLOCK_PROMPT.getValue()){
                afd = context.getAssets().openFd("upclock.mp3");
            }else if (pushType == PushMessageType.PREORDER_PROMPT.getValue()){
                afd = context.getAssets().openFd("preorder.mp3");
            }else if (pushType == PushMessageType.DEPARTMENT_PROMPT.getValue()){
                afd = context.getAssets().openFd("department.mp3");
            }else if (pushType == PushMessageType.FUNCTIONROOM_PROMPT.getValue()){
                afd = context.getAssets().openFd("functionroom.mp3");
            }else if (pushType == PushMessageType.LASTPRE_PROMPT.getValue()){
                afd = context.getAssets().openFd("lastpre.mp3");
            }else if (pushType == PushMessageType.USER_DOWNCLOCK.getValue()){
                afd = context.getAssets().openFd("audit.mp3");
            }else if (pushType == PushMessageType.OTHER_PROMPT.getValue()){
                VibratorUtils.vibrate(context, 5000L);
                return null;
            }else if (pushType == PushMessageType.MEETING_PROMPT.getValue()){
                afd = context.getAssets().openFd("meeting.mp3");
            } else if (pushType == PushMessageType.CALL_SERVICE_PROMPT.getValue()){
                afd = context.getAssets().openFd("self_call.mp3");
            } else if (pushType == PushMessageType.CHANGE_PRE_PROMPT.getValue()){
                afd = context.getAssets().openFd("changepre.mp3");
            } else if (pushType == PushMessageType.LIUPAI_PRE_PROMPT.getValue()) {
                afd = context.getAssets().openFd("liupaipre.mp3");
            } else if (pushType == PushMessageType.CANCEL_PRE_PROMPT.getValue()) {
                afd = context.getAssets().openFd("cancelpre.mp3");
            } else if (pushType == PushMessageType.CHANGE_PROJ_PROMPT.getValue()) {
                afd = context.getAssets().openFd("changeproj.mp3");
            } else if (pushType == PushMessageType.CHANGE_ROOM_PROMPT.getValue()) {
                afd = context.getAssets().openFd("changeroom.mp3");
            }

        } catch (IOException e1) {
            // If the asset cannot be opened, nothing plays and there is no vibration.
            e1.printStackTrace();
            return null;

        }

        if (afd == null) {
            VibratorUtils.vibrate(context, 5000L);
            return null;
        }

        MediaPlayer mediaPlayer= new MediaPlayer();
        try {
            // setDataSource errors are only printed, and the descriptor is closed in finally
            // whether or not the call succeeded.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The music stream is raised to its maximum volume before playback, and that level stays
        // set after the clip ends.
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);

        // The player releases itself when the clip finishes, so no caller has to release it.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mediaPlayer.setLooping(false);
        try {
            // prepare runs synchronously. start follows right after, and a 5000 ms vibration runs
            // alongside the sound.
            mediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.start();
        VibratorUtils.vibrate(context, 5000L);
        return mediaPlayer;
    }

}
