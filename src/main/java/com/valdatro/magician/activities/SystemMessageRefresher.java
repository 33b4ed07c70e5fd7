/*
 * Reloads the system message list, but only while a SystemMessageActivity is the app's current
 * activity. It clears the activity's messages, calls requestDatas and then notifies the message
 * adapter.
 */
package com.valdatro.magician.activities;

import android.app.Activity;

import com.valdatro.magician.AppLoader;

class SystemMessageRefresher implements Runnable {
    final SyncDealCallback callback;

    SystemMessageRefresher(SyncDealCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        Activity curr = AppLoader.getInstance().getCurrentActivity();
        if(curr != null && curr instanceof SystemMessageActivity){
            callback.host.activity.messages.clear();
            callback.host.activity.requestDatas();
            callback.host.activity.messageAdapter.notifyDataSetChanged();
        }
    }
}
