package com.valdatro.magician.activities;

import android.app.Activity;

import com.valdatro.magician.AppLoader;

class SelfServiceRefreshRunnable implements Runnable {
    final MessageDeleteCallback outer;

    SelfServiceRefreshRunnable(MessageDeleteCallback selfServiceMessageActivity) {
        outer = selfServiceMessageActivity;
    }

    @Override
    public void run() {
        Activity activity = AppLoader.getInstance().getCurrentActivity();
        // Refreshes only when the foreground activity is the message screen. The list is cleared,
        // requested again, and the adapter is notified.
        if ((activity != null) && ((activity instanceof SelfServiceMessageActivity))) {
            outer.task.activity.messages.clear();
            outer.task.activity.requestDatas();
            outer.task.activity.listAdapter.notifyDataSetChanged();
        }
    }
}
