package com.valdatro.magician.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the device awake while the heart-beat service works: the service registers once, and
 * each piece of work runs between s_enter() and s_leave(). Entries are counted; the wake lock is
 * held while the count is above zero.
 */
public class ClientSession {

	private static final String TAG = "ClientSession";
	private static Context context;
	private static PowerManager.WakeLock wakeLock;
	private static int entered = 0;

	public static synchronized void setup(Context ctx) {
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
	}

	public static synchronized void s_resgisterClient() {
		if (wakeLock != null || context == null) {
			return;
		}
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		if (pm != null) {
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "magician:heartclock");
			wakeLock.setReferenceCounted(false);
		}
	}

	public static synchronized void s_enter() {
		if (wakeLock == null) {
			s_resgisterClient();
		}
		entered++;
		if (wakeLock != null && !wakeLock.isHeld()) {
			try {
				wakeLock.acquire();
			} catch (Exception e) {
				AppLog.e(TAG, "acquire: " + e);
			}
		}
	}

	public static synchronized void s_leave() {
		if (entered > 0) {
			entered--;
		}
		if (entered == 0 && wakeLock != null && wakeLock.isHeld()) {
			try {
				wakeLock.release();
			} catch (Exception e) {
				AppLog.e(TAG, "release: " + e);
			}
		}
	}
}
