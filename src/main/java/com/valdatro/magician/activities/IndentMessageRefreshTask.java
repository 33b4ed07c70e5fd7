/*
 * Reloads the indent message list, but only when the app's current activity is an
 * IndentMessageActivity.
 */
package com.valdatro.magician.activities;

import android.app.Activity;

import com.valdatro.magician.AppLoader;

class IndentMessageRefreshTask implements Runnable {

    final IndentMessageDeleteCallback host;

    IndentMessageRefreshTask(IndentMessageDeleteCallback delete) {
        host = delete;
    }

    @Override
    public void run() {
        Activity currentActivity = AppLoader.getInstance()
                .getCurrentActivity();
        if (currentActivity != null
                && currentActivity instanceof IndentMessageActivity) {
            // The list is cleared before loadMessagesIfOnline runs, so it starts from empty, and
            // notifyDataSetChanged then redraws the adapter from it.
            host.owner.activity.resultList.clear();
            host.owner.activity.loadMessagesIfOnline();
            host.owner.activity.adapter.notifyDataSetChanged();
        }
    }
}
