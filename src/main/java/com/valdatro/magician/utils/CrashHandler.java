/*
 * Records each uncaught exception as one device-and-app report, adds it to a JSON list cached in a
 * log file, and then forwards the exception to the handler that was installed before. init must
 * run first: it saves that previous default handler, installs the singleton, and, when a network
 * is present, passes an ErrorLogUploader to HttpTaskExecutor. That uploader reads the same file
 * and deletes it after the server accepts it. getLogFile resolves the file in the APK download
 * directory and creates it, if missing, on each access.
 */
package com.valdatro.magician.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.bean.FatalExceptionInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Maps NetworkUtils codes to Chinese labels: -1 no connection, 1 wifi, 2 2G, 3 3G or above.
	 * Any other code yields an empty string.
	 */
	private String getNetworkType() {
		// 网络类型 返回状态码：-1无网络、1wifi、2 2G、3 3G及以上
		int netWorkState = NetworkUtils.getNetworkerStatus();
		String state = "";
		switch (netWorkState) {
		case -1:
			state = "没有网络连接";
			break;
		case 1:
			state = "wifi连接";
			break;
		case 2:
			state = "2G网络";
			break;
		case 3:
			state = "3G及其以上网络";
			break;
		}
		return state;
	}

	

	private String getTotalMemory2() {
		long mTotal = 0;
		// /proc/meminfo读出的内核信息进行解释
		String path = "/proc/meminfo";
		try {
			FileReader fr = new FileReader(path);
			BufferedReader br = new BufferedReader(fr, 8192);
			// 第一行为MemTotal，单位kB
			mTotal = Integer.valueOf(br.readLine().split("\\s+")[1]) / 1024;
			br.close();
		} catch (Exception e) {
			AppLog.e("getTotalMemory()-->读取手机内存信息异常", e);
		}
		return mTotal + "兆";
	}

	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler defaultHandler;

	/**
	 * Package-private so ErrorLogUploader reads the same file, with its text returned by
	 * AppStorage.restoreCache.
	 */
	final String readCachedLog() {
		File f = getLogFile();
		return AppStorage.restoreCache(f);
	}

	// 使用单例模式
	private static CrashHandler instance = null;

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		// The outer null test avoids locking once the instance exists. The inner test stops two
		// threads that both saw null from each creating an instance.
		if (instance == null) {

			/** 防止多线程环境下重复创建实例 */
			synchronized (CrashHandler.class) {
				if (instance == null) {
					instance = new CrashHandler();
				}
			}
		}
		return instance;
	}

	/** 获取默认的异常处理器，并且将当前实例设置为默认异常处理器；有网络时上传缓存的日志 */
	public void init() {
		// Must be saved before this instance replaces it, because uncaughtException forwards to
		// it. init should run once: a second call would store this instance as defaultHandler, and
		// crashes would then be forwarded back to itself.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		if (-1 != NetworkUtils.getNetworkerStatus()) {
			uploadLog();
		}
	}

	/** 获取屏幕分辨率 */
	public String getResolution() {
		// Produces text such as "1080 * 1920", width first.
		return DensityUtils.getDisplayWidth(AppLoader.getInstance()) + " * " + DensityUtils.getDisplayHeight(AppLoader.getInstance());
	}

	/** 版本名 */
	public String getVersionName() {
		String versionName = "";
		try {
			PackageManager pm = AppLoader.getInstance().getPackageManager();
			PackageInfo pi = pm.getPackageInfo(
					AppLoader.getInstance().getPackageName(), 0);
			if (pi != null) {
				versionName = pi.versionName;
			}
		} catch (PackageManager.NameNotFoundException e) {
			AppLog.e("CrashHandler---->", e);
		}
		return versionName;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		String channelName = MagicianUserInfo.getInstance(AppLoader.getInstance())
				.getChannelName();
		TelephonyManager manager = ((TelephonyManager) AppLoader.getInstance().getSystemService(
				Context.TELEPHONY_SERVICE));
		String deviceid = manager.getDeviceId();// 获取唯一标识：设备识别码
		String exTime = DateUtils.getFormatString(System.currentTimeMillis(),
				"yyyy-MM-dd HH:mm:ss");// 崩溃时间
		String sytemVersion = Build.VERSION.RELEASE;// 手机的安卓版本
		String app_id = this.getVersionName();// APP的版本号
		String phoneModel = Build.MODEL;// 手机的型号
		ActivityManager activityManager = (ActivityManager) AppLoader.getInstance()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String heapSize = activityManager.getMemoryClass() + "兆"; // 程序可用内存
		String networkType = this.getNetworkType();// 获取网络类型
		String totalMemory = this.getTotalMemory2();// 获取手机的总内存
		String resolution = this.getResolution();// 获取屏幕分辨率

		// message holds only the exception's toString. messageDetail adds the stack frames and the
		// chain of causes.
		String message = TextUtils.isEmpty(ex.toString()) ? "" : ex.toString();
		String messageDetail = this.formatThrowable(ex);

		DeviceDataManager.getInstance(AppLoader.getInstance()).getUdi();

		if (null == deviceid)
			deviceid = "";

		FatalExceptionInfo errorInfo = new FatalExceptionInfo();
		errorInfo.setChannelname(channelName);
		errorInfo.setExceptiontime(exTime);
		errorInfo.setHeapsize(heapSize);
		errorInfo.setMessage(message);
		errorInfo.setMessagedetail(messageDetail);
		errorInfo.setNetworktype(networkType);
		errorInfo.setPhonemodel(phoneModel);
		errorInfo.setResolution(resolution);
		errorInfo.setTotalmemory(totalMemory);
		errorInfo.setVersionname(app_id);
		errorInfo.setSystemversion(sytemVersion);
		errorInfo.setDeviceno(deviceid);

		// The file holds {"error_list": [...]}. If it is empty or fails to parse, a new list is
		// started, and the old content is lost on the write below.
		String log = readCachedLog();

		List<FatalExceptionInfo> errorList;

		if (!TextUtils.isEmpty(log)) {
			try {
				JSONObject json = new JSONObject(log);

				String errList = json.getString("error_list");

				errorList = JSON.parseArray(errList, FatalExceptionInfo.class);

			} catch (Exception e) {
				errorList = new ArrayList<FatalExceptionInfo>();
				AppLog.e("CrashHandler---->", e);
			}

		} else {
			errorList = new ArrayList<FatalExceptionInfo>();
		}

		// Appending keeps records in crash order, with the newest last.
		errorList.add(errorInfo);

		com.alibaba.fastjson.JSONObject postData = new com.alibaba.fastjson.JSONObject();

		postData.put("error_list", errorList);

		log = postData.toJSONString();

		// Written before forwarding, because the previous handler may end the process.
		writeLogFile(log);
		
		// 记录日志后，调用默认的错误处理器
		defaultHandler.uncaughtException(thread, ex);
	}

	/**
	 * Hands HttpTaskExecutor an ErrorLogUploader bound to this instance, so the uploader can read
	 * and delete the same cached file.
	 */
	public void uploadLog() {
		HttpTaskExecutor.executeNormalTask(new ErrorLogUploader(this));
	}

	/**
	 * 将异常及其cause链格式化为文本
	 * 
	 * @param ex
	 * @return 异常信息文本，ex为null时返回空串
	 */

	private String formatThrowable(Throwable ex) {

		String str = "";

		if (ex != null) {

			// Output is the header, then one "at" line per frame, then the cause's text appended
			// after the last frame. A throwable with an empty stack trace leaves its cause out.
			str = ex.toString() + "--->\n";
			StackTraceElement[] trace = ex.getStackTrace();
			if (null != trace && trace.length > 0) {
				for (int i = 0; i < trace.length; i++) {
					str = str + "at  " + trace[i].toString() + "\n";
					if ((i == trace.length - 1) && ex.getCause() != null) {
						str = str + this.formatThrowable(ex.getCause());
					}
				}
			}

		}

		return str;
	}

	private File getLogFile() {
		// Failures of mkdirs or createNewFile are only printed, so the returned File may not
		// exist.
		String logfile_path = AppStorage.getApkDownloadDir();// 获取存放APK包的路径
		File logdir = new File(logfile_path);
		if (!logdir.exists()) {
			logdir.mkdirs();
		}

		File log_file = new File(logdir, "zto_O2O.log");// 实例化文件

		try {
			if (!log_file.exists()) {// 判断 文件是否存在
				log_file.createNewFile();// 如果不存在 创建该文件
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return log_file;
	}

	/**
	 * Package-private so ErrorLogUploader can clear the cache after the server answers with code
	 * 0.
	 */
	final void deleteCachedLog() {
		if (this.getLogFile().exists()) {
			this.getLogFile().delete();
		}
	}

	private void writeLogFile(String filecontent) {

		File logfile = this.getLogFile();

		BufferedWriter output = null;
		try {
			// FileWriter without the append flag truncates the file, so each write replaces it
			// with the full merged list.
			output = new BufferedWriter(new FileWriter(logfile));
			output.write(filecontent);
		} catch (IOException e) {
			AppLog.e("CrashHandler---->", e);
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					AppLog.e("CrashHandler---->", e);
				}
			}
		}

	}
}
