/*
 * Holds app-wide storage paths and shop-type dependent label text. The paths are static finals
 * built once at class initialization from the external storage root, each ending in File.separator
 * so a file name can be appended directly. The label getters read shop_type from the user-info
 * singleton on every call, so they follow later changes to it; a shop_type of 1 picks the first
 * literal and any other value the second.
 */
package com.valdatro.magician.utils;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.valdatro.magician.AppLoader;

import java.io.File;

@SuppressWarnings("deprecation")
public class AppConstants {

	/**
	 * Read once when the class loads; not final, so other code can reassign it.
	 */
	public static int sdkVersion = Build.VERSION.SDK_INT;

	public static final String sdcardRoot = Environment.getExternalStorageDirectory().getPath()
			+ File.separator;// 存储跟目录
	public static final String appRoot = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + "ztb_O2O_magician" + File.separator;// 软件存储目录
	public static final String imageDir = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + "ztb_O2O_magician/image" + File.separator;// 软件存储图片目录
	public static final String cacheDir = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + "ztb_O2O_magician/.cache" + File.separator;
	public static final String apkDir = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + "ztb_O2O_magician/apk" + File.separator;
	public static final String recoveryDir = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + "ztb_O2O_magician/recovery" + File.separator;
	public static final String backupDir = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + "ztb_O2O_magician/backup" + File.separator;
	public static final String sensitiveWordDir = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + "ztb_O2O_magician/sensitiveword" + File.separator;//存储敏感词
	public static final String behaviourDir = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + "ztb_O2O_magician/bebavorinfo" + File.separator;//存储用户行为信息
	
	public static final String[] cities = {
			"深圳" };

	/**
	 * Appends 号 unless the label already ends with it: shop type 1 gives 锁牌 and then 锁牌号, any
	 * other type gives 台 and then 台号.
	 */
	public static String getDisplayHandcardNoString() {
		String str = getTypeString();
		if (TextUtils.isEmpty(str)) {
			str = "锁牌号";
		} else if (!str.endsWith("号")) {
			str += "号";
		}

		return str;
	}

	public static String getTypeString() {
		return MagicianUserInfo.getInstance(AppLoader.getInstance()).getShop_type() == 1 ? "锁牌"
				: "台";
	}

	public static String getTypeString1() {
		return MagicianUserInfo.getInstance(AppLoader.getInstance()).getShop_type() == 1 ? "锁牌"
				: "台号";
	}

	public static String getTypeString2() {
		return MagicianUserInfo.getInstance(AppLoader.getInstance()).getShop_type() == 1 ? "锁牌号"
				: "台号";
	}

	public static String getTypeString3() {
		return MagicianUserInfo.getInstance(AppLoader.getInstance()).getShop_type() == 1 ? "锁牌"
				: "台号";
	}

	public static String getTypeString4() {
		return MagicianUserInfo.getInstance(AppLoader.getInstance()).getShop_type() == 1 ? "发牌时间"
				: "开台时间";
	}

	/**
	 * Affixes are used only when both are non-empty; prefix A, postfix B and shop type 1 give
	 * A锁牌B, while a null or empty affix returns the bare label.
	 */
	public static String getTypeString(String prefix, String postfix) {
		if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(postfix)) {
			return getTypeString();
		}
		return prefix + getTypeString() + postfix;
	}

}
