/*
 * Answers network and device questions from Android system services and java.net interfaces; most
 * methods catch their own failures, log them with AppLog and return a fallback (-1, "" or null)
 * instead of throwing. getNetworkerStatus is the base of the connectivity checks:
 * isNetworkerConnect and hasNetWork reduce it to a boolean, and checkNetworkWithToast adds a
 * message for the user.
 */
package com.valdatro.magician.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.valdatro.magician.AppLoader;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Network state and device identity of this terminal, read through the application context.
 */
public class NetworkUtils {

	/**
	 * @return the type of the active connection (ConnectivityManager.TYPE_*), or -1 when offline
	 */
	public static int getNetworkerStatus() {
		try {
			ConnectivityManager manager = (ConnectivityManager) AppLoader.getInstance()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A missing ConnectivityManager is treated like having no active network, so the
			// method falls through to -1.
			NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				// A network that exists but is not connected still counts as offline; a connected
				// one returns e.g. TYPE_WIFI (1) or TYPE_MOBILE (0).
				return info.getType();
			}
		} catch (Exception e) {
			AppLog.e(e);
		}
		// Reached both when offline and after any exception, which isNetworkerConnect then reports
		// as no connection.
		return -1;
	}

	public static boolean isNetworkerConnect() {
		return getNetworkerStatus() != -1;
	}

	public static boolean hasNetWork() {
		return isNetworkerConnect();
	}

	/**
	 * Shows a toast when there is no connection.
	 */
	public static boolean checkNetworkWithToast() {
		if (isNetworkerConnect()) {
			return true;
		}
		ToastMessages.showCustomMessage("网络连接不可用，请检查网络设置！");
		return false;
	}

	public static String getLocalVersion(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			AppLog.e(e);
			// Returns "" rather than null when the package lookup fails; only
			// NameNotFoundException is caught here.
			return "";
		}
	}

	public static String getAndroidBuildVersion() {
		return Build.VERSION.RELEASE;
	}

	@SuppressLint("HardwareIds")
	public static String getMac() {
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface nif : interfaces) {
				// First pass looks only for the Wi-Fi interface named wlan0, matched
				// case-insensitively.
				if (!nif.getName().equalsIgnoreCase("wlan0")) {
					continue;
				}
				byte[] mac = nif.getHardwareAddress();
				if (mac != null) {
					return formatMac(mac);
				}
			}
			// Second pass takes the first non-loopback interface with a 6-byte hardware address,
			// in enumeration order.
			for (NetworkInterface nif : interfaces) {
				byte[] mac = nif.getHardwareAddress();
				if (!nif.isLoopback() && mac != null && mac.length == 6) {
					return formatMac(mac);
				}
			}
		} catch (Exception e) {
			AppLog.e(e);
		}
		// Last fallback is WifiManager's own MAC report; an exception in the interface scans also
		// lands here.
		try {
			WifiManager wifi = (WifiManager) AppLoader.getInstance().getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			if (info != null && info.getMacAddress() != null) {
				return info.getMacAddress();
			}
		} catch (Exception e) {
			AppLog.e(e);
		}
		return "";
	}

	private static String formatMac(byte[] mac) {
		StringBuilder sb = new StringBuilder();
		for (byte b : mac) {
			if (sb.length() > 0) {
				sb.append(':');
			}
			// %02X gives two uppercase hex digits per byte, negative bytes included (-1 becomes
			// FF), so 6 bytes give 17 characters such as 00:1A:2B:3C:4D:5E.
			sb.append(String.format("%02X", b));
		}
		return sb.toString();
	}

	/**
	 * @return the device id, or null when it cannot be read (no telephony or no permission)
	 */
	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getImei() {
		try {
			TelephonyManager tm = (TelephonyManager) AppLoader.getInstance()
					.getSystemService(Context.TELEPHONY_SERVICE);
			return tm == null ? null : tm.getDeviceId();
		} catch (Exception e) {
			AppLog.e(e);
			return null;
		}
	}

	/**
	 * @return the IPv4 address of this device on its network, or "" when there is none
	 */
	public static String getIpAddr() {
		try {
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(nif.getInetAddresses())) {
					// Returns the first non-loopback IPv4 address in interface order; IPv6
					// addresses are skipped, and with several networks the pick depends on that
					// order.
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			AppLog.e(e);
		}
		return "";
	}
}
