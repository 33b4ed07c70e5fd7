/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex characters, or an empty
 * string if MD5 or UTF-8 is unavailable.
 */
package com.valdatro.magician.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SimpleMd5Utils {
	/**
	 * 对字符串md5加密，返回小写十六进制串，出错时返回空串
	 */
	public static String getMD5(String str) {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
			digest.update(str.getBytes("utf-8"));
			byte messageDigest[] = digest.digest();
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// Integer.toHexString drops a leading zero, so byte 0x0a would give "a". The added
				// "0" keeps each byte at two characters.
				if (Integer.toHexString(0xFF & messageDigest[i]).length() == 1){
					hexString.append("0");
					hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
				} else
					hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			return "";
		} catch (UnsupportedEncodingException e) {
			return"";
		}
	}
}
