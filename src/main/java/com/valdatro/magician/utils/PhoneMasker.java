/*
 * Static helpers that mask phone numbers with seven asterisks, either padding a last-four-digits
 * string to eleven characters or hiding a full number's first seven.
 */
package com.valdatro.magician.utils;

public class PhoneMasker {
    public static String four2eleven(String four) {
        if (four.length() == 4) {
            return "*******" + "\n" + four;
        } else {
            return four;
        }
    }

    public static String four2elevenNotLineFeed(String four) {
        if (four.length() == 4) {
            return "*******" + four;
        } else {
            return four;
        }
    }

    /**
     * 把手机号前7位替换为*******
     */
    public static String parsePhone(String four) {
        StringBuilder builder = new StringBuilder(four);
        // An end past the length is clamped, so "12345678901" becomes "*******8901" and "123"
        // becomes "*******".
        builder.replace(0, 7, "*******");
        return builder.toString();
    }

    /**
     * 把手机号后4位转换为11位（加*******）
     */
    public static String parsePhoneToFour(String four) {
        return new String("*******" + four);
    }
}
