package com.valdatro.magician.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's push core service, handed to PushManager.initialize (LaunchActivity, LoginActivity).
 * With Getui it hosts the SDK's connection; the stand-in SDK has no connection to keep, so the
 * service only stays started, and messages reach the app through PushIntentService.
 */
public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
