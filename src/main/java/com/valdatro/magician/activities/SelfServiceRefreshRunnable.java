/*
 * Refreshes the self service message list after a message delete, but only while that screen is
 * the app's current activity.
 */
package com.valdatro.magician.activities;

import android.app.Activity;

import com.valdatro.magician.AppLoader;

class SelfServiceRefreshRunnable implements Runnable {
    final MessageDeleteCallback callback;

    SelfServiceRefreshRunnable(MessageDeleteCallback messageDeleteCallback) {
        callback = messageDeleteCallback;
    }

    @Override
    public void run() {
        Activity activity = AppLoader.getInstance().getCurrentActivity();
        if ((activity != null) && ((activity instanceof SelfServiceMessageActivity))) {
            // The list reached through the callback is cleared before the new request so old
            // messages are not shown again, and the adapter is then notified to redraw.
            callback.task.activity.messages.clear();
            callback.task.activity.requestDatas();
            callback.task.activity.listAdapter.notifyDataSetChanged();
        }
    }
}
