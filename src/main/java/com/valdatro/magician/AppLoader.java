/*
 * Sets up app-wide services when the process starts, in a fixed order: printer service, crash
 * reporting, storage, preferences, device data, caches, a heartbeat service, push, and then
 * text-to-speech. It publishes itself through a static instance. It keeps a static stack of
 * activities that screens register into, so code can find the top activity, close one by object or
 * by class, or close all of them and exit. Static helpers expose a main-thread handler, a toast
 * handler, a cached status-bar height, background state, manifest meta-data lookup and a silent
 * login whose result goes to LoginCallback.
 */
package com.valdatro.magician;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.crashreport.CrashReport;
import com.valdatro.magician.activities.MainActivity;
import com.valdatro.magician.constants.PushMessageType;
import com.valdatro.magician.service.HeartClockService;
import com.valdatro.magician.utils.BitmapCache;
import com.valdatro.magician.utils.AppLog;
import com.valdatro.magician.utils.AppStorage;
import com.valdatro.magician.utils.ClientSession;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.ConfigManager;
import com.valdatro.magician.utils.CrashHandler;
import com.valdatro.magician.utils.DeviceDataManager;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.HttpTaskExecutor;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.PrinterManager;
import com.valdatro.magician.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public class AppLoader extends Application {

    static final String TAG = AppLoader.class.getSimpleName();

    private static Handler mainThreadHandler;

    private boolean aidl;

    /**
     * Created lazily by addActivity. finishAllActivity, removeActivity and both finishActivity
     * overloads use it directly, so addActivity must have run at least once before any of them.
     * Iteration goes oldest first, and lastElement is the most recent.
     */
    public static Stack<Activity> activities;
    private static AppLoader instance;

    public boolean openTimeRefresh;

    private static ToastHandler handler;

    /**
     * TtsInitListener sets this to null when the engine fails to start or Chinese is unavailable,
     * so callers must null-check it before speaking.
     */
    public TextToSpeech textToSpeech = null;//tts
    public HashMap<String, String> ttsParams = new HashMap<>();//tts语音播放相关参数
    public static int stateBarHeight;

    Integer[] defaultPushTypes = new Integer[]{PushMessageType.CALL_SERVICE_PROMPT.getValue()};
    /**
     * Copied into an ArrayList so the list can grow or shrink, since Arrays.asList alone is fixed
     * size. It starts with one entry, the call-service prompt type.
     */
    public ArrayList<Integer> pushTypes = new ArrayList<>(Arrays.asList(defaultPushTypes));

    public String channelName;
    private RefWatcher refWatcher;//内存泄漏监测工具

    public static int counter = 1;

    public static void GetSystemMessage() {
        // Submits an EmptyRunnable, whose run body is empty, to the HTTP task executor.
        HttpTaskExecutor.executeHttpTask(new EmptyRunnable());
    }

    /**
     * 静默登录
     */
    public static void SilentLogin(final Context activity, final Handler handler) {
        // Posts with an empty parameter map. LoginCallback turns the response into login state and
        // sends 100, 200, 400 or 500 to the given handler, or nothing for a null response.
        HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api/adminLogin/quietly_login",
                new HashMap<>(), null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                HttpClientConnector.EXTEND_METHOD.METHOD_1, new LoginCallback(handler));
    }


    private void loadChannelName() {
        // Reset first so a failed lookup leaves it null.
        channelName = null;
        try {
            channelName = getAppMetaData(getApplicationContext(), "com.valdatro.magician.CHANNEL_ID");

            // Runs only when the lookup did not throw; a missing key still stores null.
            MagicianUserInfo.getInstance(this).setChannelName(channelName);
        } catch (Exception e) {
            AppLog.e(TAG, e);
        }
    }

    /**
     * 获取AndroidManifest.xml中application标签meta-data的值
     *
     * @param name    meta-data中的name
     */
    public static String getAppMetaData(Context context, String name) {
        // Returns null for a null context, an empty or null name, an absent meta-data bundle, a
        // package name not found, or a key that is missing or not a string.
        if (context != null && !TextUtils.isEmpty(name)) {
            try {
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (appInfo != null && appInfo.metaData != null) {
                        return appInfo.metaData.getString(name);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    public void clearDatas() {
    }

    public void exitApp() {
        try {

            clearDatas();

            finishAllActivity();

        } catch (Exception e) {
            AppLog.e(e);
        }

        // Reached even when clearing or finishing throws, so the process always terminates.
        System.exit(0);
    }

    /**
     * Finishes every tracked activity, not only the top one. lastElement throws on an empty stack,
     * so at least one activity must be registered.
     */
    public void finishActivity() {
        Activity activity = activities.lastElement();
        finishAllActivity();
    }

    /**
     * @Description: 删除Activity列表中的Activity对象
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed before finishing so the stack no longer refers to it; an activity that was
            // never added is still finished.
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * @Description: 删除Activity列表中的Activity对象
     */
    public void finishActivity(Class<?> cls) {
        Activity _activity = null;
        // Scans oldest first and stops at the first exact class match, so subclasses do not match
        // and only the oldest instance of that class is closed.
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                _activity = activity;
                break;
            }
        }
        if (_activity != null) {
            finishActivity(_activity);
        }
    }

    /**
     * @Description: 一次性关闭列表中所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : activities) {
            if (activity != null) activity.finish();
        }
        // Cleared after the loop rather than removing inside it, since changing a Stack while
        // iterating it throws ConcurrentModificationException.
        activities.clear();

    }

    /**
     * @return the currentActivity
     */
    public Activity getCurrentActivity() {
        // Returns the most recently added activity still in the stack, or null when none is
        // registered.
        if (activities != null && !activities.isEmpty()) {
            return activities.lastElement();
        }

        return null;
    }

    public static ToastHandler getHandler() {
        return handler;
    }


    public static AppLoader getInstance() {
        return instance;
    }


    public static RefWatcher getRefWatcher(Context context) {
        // Assumes the application context is this class; onCreate sets refWatcher to DISABLED.
        AppLoader application = (AppLoader) context.getApplicationContext();
        return application.refWatcher;
    }

    public static int getStateBarHeight() {
        // Zero also means "not loaded yet": the value is read from preferences on first use, and a
        // stored zero is read again on every call.
        if (stateBarHeight == 0) {
            stateBarHeight = SharedPrefs.getInstance().getInt("stateBarHeight", 0);
        }
        return stateBarHeight;
    }

    public static Handler getmMainThreadHandler() {
        return mainThreadHandler;
    }

    private static boolean background;

    public static boolean isBackground() {
        return background;
    }

    /**
     * Returns true unless the top activity of the most recent task belongs to this package, and
     * false when ActivityManager is unavailable. For example, with another app in front the
     * package names differ and the result is true; an empty task list also gives true.
     */
    public static boolean isRunningBackground(Context context) {
        String packageName = "";//包名
        if (context.getPackageName() != null) {
            packageName = context.getPackageName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null)
            return false;
        List tasks = am.getRunningTasks(1);
        if (tasks.size() > 0 && packageName.equals(((ActivityManager.RunningTaskInfo) tasks.get(0)).topActivity.getPackageName())) {//当前界面是本app界面
            return false;
        } else {
            return true;
        }
    }

    private static MainActivity mainActivity;

    public static void setIsBackground(boolean is_background) {
        background = is_background;
    }

    public static void setMainActivity(MainActivity activity) {
        mainActivity = activity;
    }

    /**
     * Requires instance to be set already, because it reaches this object through getInstance for
     * device data.
     */
    public void init() {

        //打开打印调试信息
        AppLog.enabled = true;

        AppStorage.nomedia();

        SharedPrefs.getInstance().init();

        loadChannelName();

        // Uploads device data only when no identifier is stored yet, with an empty string counting
        // as none.
        if (DeviceDataManager.getInstance(getInstance()).getUdi() == null || DeviceDataManager.getInstance(getInstance()).getUdi().equals("")) {
            DeviceDataManager.UploadDeviceData(this);
        }

        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init();

        //缓存初始化
        BitmapCache.getInstance().init(this);

        //配置文件初始化
        ConfigManager.getInstance().init(this);
        //初始化默认参数
        ColorUtils.initIsCompressBitmap(this);

        //扫描多媒体文件
        Uri uri = Uri.parse("file://" + Environment.getExternalStorageDirectory());
        // Broadcasts a media-scan request for the root of external storage.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        ClientSession.setup(this);

        Intent intent = new Intent(this, HeartClockService.class);
        // From Android O, a service started from the background must go through
        // startForegroundService, and the service must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        //关闭Debug模式
        JPushInterface.setDebugMode(false);
        //初始化
        JPushInterface.init(this);

    }

    /**
     * Puts a fixed utterance ID into ttsParams. Creating the engine starts asynchronous setup that
     * ends in TtsInitListener.onInit.
     */
    public void initTtsPlay() {
        //设置TTS播放参数
        ttsParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UniqueID");
        textToSpeech = new TextToSpeech(this, new TtsInitListener(this));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    public boolean isAidl() {
        return aidl;
    }

    public boolean isOpenTimeRefresh() {
        return openTimeRefresh;
    }

    @SuppressLint("NewApi")
    public void notifyshow() {
        AppLog.v("notify", "exception111111111");
        NotificationManager notificationManager = (NotificationManager) AppLoader.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(AppLoader.getInstance());
        //设置通知栏标题
        builder.setContentTitle("手边有更新啦！");
        //设置通知栏显示小图标
        builder.setSmallIcon(R.mipmap.ic_launcher);
        //设置通知栏显示内容
        builder.setContentText("点击下载手边app新版本");
        //设置通知栏大图标
        builder.setLargeIcon(BitmapFactory.decodeResource(AppLoader.getInstance().getResources(), R.mipmap.ic_launcher));

        //设置通知方式，声音，震动，呼吸灯等效果，这里通知方式为声音
        builder.setDefaults(Notification.DEFAULT_SOUND);
        // Pattern in milliseconds: wait 0, vibrate 100, pause 200, vibrate 300.
        builder.setVibrate(new long[]{0, 100, 200, 300});
        //呼吸灯，需要硬件支持
        builder.setLights(getResources().getColor(android.R.color.background_light), 500, 500);
        //设置点击后取消Notification
        builder.setAutoCancel(true);
        if (notificationManager != null) {
            // Uses the fixed ID 1, so each call replaces the notification shown by the previous
            // one.
            notificationManager.notify(1, builder.build());
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // aidl starts true on every launch; setAidl can change it later.
        aidl = true;

        //连接打印服务
        PrinterManager.getInstance().connectPrinterService(this);
        this.refWatcher = RefWatcher.DISABLED;
        // Must come before init(), which reaches this object through getInstance().
        instance = this;
        // Created here on the main thread, so it posts to the main looper.
        mainThreadHandler = new Handler();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        init();

        if (handler == null) {
            // Bound to the application context, so toasts do not depend on any activity being
            // alive.
            handler = new ToastHandler(getApplicationContext());
        }

        // Text-to-speech starts last, after every other service in init.
        initTtsPlay();
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            // Unlike finishActivity(Activity), this only drops the activity from the stack and
            // does not finish it.
            activities.remove(activity);
        }
    }

    public void setAidl(boolean aidl) {
        this.aidl = aidl;
    }

    public void setOpenTimeRefresh(boolean openTimeRefresh) {
        this.openTimeRefresh = openTimeRefresh;
    }

    public static class ToastHandler extends Handler {
        private Context context;

        public ToastHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be a String or null; null or empty text shows no toast.
            String tip = (String) msg.obj;
            if (!TextUtils.isEmpty(tip))
                Toast.makeText(context, tip, Toast.LENGTH_LONG).show();
        }
    }

}
