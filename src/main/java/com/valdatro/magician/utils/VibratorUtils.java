/*
 * Thin wrappers over the system Vibrator service, for a single pulse or a timed pattern.
 */
package com.valdatro.magician.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtils {

	/**
	 * 手机震动
	 * @param context
	 * @param milliseconds 震动时间
	 */
	public static void vibrate(Context context, long milliseconds) {
		Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}

	public static void vibrate(Context context, long[] pattern, boolean isRepeat) {
		Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Repeat index 1 loops the pattern from its second entry, after the initial delay, until
		// cancelled; -1 plays it once.
		vib.vibrate(pattern, isRepeat ? 1 : -1);
	}
}
