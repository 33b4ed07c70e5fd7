// Stand-in for Baidu's com.baidu.mapapi.SDKInitializer (Baidu Map SDK, not served). Plain stand-in: there is
// no map engine to load, so initializing only records that it was done.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = context != null;
    }
}
