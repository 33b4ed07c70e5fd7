// Stand-in for JPush's cn.jpush.android.api.JPushInterface (JPush Android SDK, not served).
// Plain stand-in: no push network. init() makes a registration id once from a local random value and keeps it
// in the app's preferences; getRegistrationID() hands it back ("" before init, like the real SDK before it registers).
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ID = "registration_id";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString(KEY_ID, "").length() == 0) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_ID, id).commit();
        }
        if (debugMode) {
            Log.d("JPushInterface", "init, registration id " + prefs.getString(KEY_ID, ""));
        }
    }

    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ID, "");
    }
}
