package com.valdatro.magician.utils;

/**
 * Intent extra keys shared between a screen and the screen it starts.
 */
public class ContantsUtil {
    public static final String EXTRA_KEY_0 = "EXTRA_KEY_0";
    public static final String EXTRA_KEY_1 = "EXTRA_KEY_1";
    public static final String EXTRA_KEY_2 = "EXTRA_KEY_2";
    public static final String EXTRA_KEY_3 = "EXTRA_KEY_3";
}
