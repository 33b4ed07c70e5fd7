/*
 * Posts one auto-cancelling notification with a blue blinking light that opens the given pending
 * intent when tapped.
 */
package com.valdatro.magician.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.valdatro.magician.R;

public class NotificationHelper {

    public static void showNotification(Context context, String title,
                                        String message, PendingIntent pendingIntent) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;

        Notification.Builder  notibuilder= new Notification.Builder(context)
                .setContentInfo(message)
                .setContentText(message)
                .setContentTitle(title)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("新消息")
                .setAutoCancel(true)
                .setLights(0xff0000ff, 1000, 1000)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent);

        // build() exists from API 16; older systems fall back to the deprecated getNotification().
        if (AppConstants.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = notibuilder.build();
        } else {
            notification = notibuilder.getNotification();
        }

        // Assigning flags replaces whatever the builder set, leaving only lights and auto-cancel;
        // the LED fields repeat the builder's light settings, blue, one second on and one second
        // off.
        notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
        notification.ledARGB = 0xff0000ff;
        notification.ledOnMS = 1000;
        notification.ledOffMS = 1000;

        // The fixed id 1 makes each call replace the previous notification instead of adding
        // another.
        manager.notify(1, notification);

    }
}
