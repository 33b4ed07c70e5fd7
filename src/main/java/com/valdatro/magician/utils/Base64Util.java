package com.valdatro.magician.utils;

import android.util.Base64;

/**
 * Base64 text of the server (images of tickets) to bytes.
 */
public class Base64Util {

	public static byte[] decode(String data) {
		return Base64.decode(data, Base64.DEFAULT);
	}
}
