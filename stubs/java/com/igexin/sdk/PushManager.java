// Stand-in for Getui's com.igexin.sdk.PushManager (Getui push SDK, not served).
// Plain stand-in: no push network. initialize() starts the app's push service; registerPushIntentService()
// starts the app's GTIntentService, which is handed a client id made once from a local random value.
// initialize() also sends the app the SDK's broadcast "com.igexin.sdk.action.<app id>" with that client id
// (bundle action 10002); the app id stands in as the package name. Messages (action 10001) need the network.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.UUID;

public class PushManager {

    static final String PREFS = "getui_stand_in";
    static final String KEY_CLIENT_ID = "client_id";
    static final String ACTION_PREFIX = "com.igexin.sdk.action.";

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private PushManager() {
    }

    public void initialize(Context context, Class<? extends Service> pushServiceClass) {
        start(context, new Intent(context, pushServiceClass));
        context.sendBroadcast(new Intent(ACTION_PREFIX + context.getPackageName()).setPackage(context.getPackageName())
                .putExtra("action", 10002).putExtra("clientid", clientId(context)));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentServiceClass) {
        Intent intent = new Intent(context, intentServiceClass);
        intent.putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId(context));
        start(context, intent);
    }

    static String clientId(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_CLIENT_ID, "");
        if (id.length() == 0) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, id).commit();
        }
        return id;
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (RuntimeException e) {
            // not allowed to start a service now (app in background): push stays off, as with no network
            Log.w("PushManager", "service not started: " + e);
        }
    }
}
