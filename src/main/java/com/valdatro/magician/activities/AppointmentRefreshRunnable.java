/*
 * Reloads the appointment message list on the UI thread once a network result succeeds, but only
 * while the appointment message screen is the current activity.
 */
package com.valdatro.magician.activities;

import android.app.Activity;

import com.valdatro.magician.AppLoader;

class AppointmentRefreshRunnable implements Runnable {
    final NetInfoCallback owner;

    AppointmentRefreshRunnable(NetInfoCallback callback) {
        owner = callback;
    }
    @Override
    public void run(){

        Activity curActivity = AppLoader.getInstance().getCurrentActivity();
        if (null != curActivity && curActivity instanceof AppointmentMessageActivity) {
            // The list is cleared before the request, and the adapter is then notified so that the
            // view matches the list.
            owner.owner.activity.messages.clear();
            owner.owner.activity.requestDatas();
            owner.owner.activity.messageAdapter.notifyDataSetChanged();
        }
    }
}
