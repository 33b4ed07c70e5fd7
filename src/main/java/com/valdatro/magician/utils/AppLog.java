/*
 * Static wrapper around android.util.Log, with every call gated by the public enabled flag.
 * Overloads without a tag log under one fixed tag and pass the text through buildMessage, which
 * puts the caller's simple class name and method in front of it. Overloads that take a tag write
 * the message exactly as given. The three-argument v can also show a long Toast.
 */
package com.valdatro.magician.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class AppLog {

	// Prefixes the message with the simple class name and method of the caller
	protected static String buildMessage(String msg) {
		// Index 0 is buildMessage itself and index 1 is the AppLog method that called it, so index
		// 2 is the code that called AppLog. Calling buildMessage directly from elsewhere would
		// report the wrong frame.
		StackTraceElement caller = new Throwable().fillInStackTrace()
				.getStackTrace()[2];
		try {
			// Keeps only the text after the last dot, so com.a.Foo with method bar and message hi
			// becomes "Foo.bar(): hi". With no dot, lastIndexOf gives -1 and the whole name is
			// kept.
			return caller.getClassName().substring(
					caller.getClassName().lastIndexOf(".") + 1,
					caller.getClassName().length())
					+ "." + caller.getMethodName() + "(): " + msg;
		} catch (Exception e) {
			return caller.getClassName() + "." + caller.getMethodName()
					+ "(): " + msg;
		}
	}

	private static final String TAG_FLERROR = "O2O";

	/**
	 * Public and mutable, so any code can switch off all AppLog output at runtime.
	 */
	public static boolean enabled = true;

	public static void d(String msg) {
		if (enabled)
			Log.d(TAG_FLERROR, buildMessage(msg));
	}

	@SuppressLint("NewApi")
	public static void openStrictMode() {
	}

	public static void e(String msg) {
		if (enabled)
			Log.e(TAG_FLERROR, buildMessage(msg));
	}

	public static void i(String msg) {
		if (enabled)
			Log.i(TAG_FLERROR, buildMessage(msg));
	}

	/**
	 * Warn level with an empty message and no caller prefix; only the throwable's stack carries
	 * information.
	 */
	public static void p(Throwable tr) {
		if (enabled)
			Log.w(TAG_FLERROR, "", tr);
	}

	/**
	 * The Toast is shown before the enabled check, so it appears even when logging is off. context
	 * must be non-null whenever bShowToast is true.
	 */
	public static void v(String msg, boolean bShowToast,
			Context context) {
		if (bShowToast)
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		if (enabled)
			Log.v(TAG_FLERROR, buildMessage(msg));
	}

	public static void w(String msg) {
		if (enabled)
			Log.w(TAG_FLERROR, buildMessage(msg));
	}

	public static void d(String msg, Throwable tr) {
		if (enabled)
			Log.d(TAG_FLERROR, buildMessage(msg), tr);
	}

	public static void e(String msg, Throwable tr) {
		if (enabled)
			Log.e(TAG_FLERROR, buildMessage(msg), tr);
	}

	public static void i(String msg, Throwable tr) {
		if (enabled)
			Log.i(TAG_FLERROR, buildMessage(msg), tr);
	}

	/**
	 * Tag overloads skip buildMessage, so their output has no caller prefix.
	 */
	public static void w(String tag, String msg) {
		if (enabled)
			Log.w(tag, msg);
	}

	public static void v(String msg) {
		if (enabled)
			Log.v(TAG_FLERROR, buildMessage(msg));
	}

	public static void d(String tag, String msg) {
		if (enabled)
			Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (enabled)
			Log.e(tag, msg);
	}

	public static void i(String tag, String msg) {
		if (enabled)
			Log.i(tag, msg);
	}

	public static void w(String msg, Throwable tr) {
		if (enabled)
			Log.w(TAG_FLERROR, buildMessage(msg), tr);
	}

	public static void v(String msg, Throwable tr) {
		if (enabled)
			Log.v(TAG_FLERROR, buildMessage(msg), tr);
	}

	/**
	 * Error level with an empty message, unlike e(String, Throwable), which adds the caller
	 * prefix.
	 */
	public static void e(Throwable tr) {
		if (enabled)
			Log.e(TAG_FLERROR, "", tr);
	}

	public static void v(String tag, String msg) {
		if (enabled)
			Log.v(tag, msg);
	}
}
