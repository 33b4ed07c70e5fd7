/*
 * Runnable that refreshes the function message list by reaching the activity through the handler's
 * owner chain: it empties the messages, requests them again and notifies the adapter.
 */
package com.valdatro.magician.activities;

import android.app.Activity;

import com.valdatro.magician.AppLoader;

class FunctionMessageRefreshTask implements Runnable {
    final SynDealwithHandler _handler;

    FunctionMessageRefreshTask(SynDealwithHandler synDealwithHandler) {
        this._handler = synDealwithHandler;
    }

    @Override
    public void run() {
        // Reload the message list only while the message screen is in front
        Activity topActivity = AppLoader.getInstance().getCurrentActivity();
        if (topActivity != null && (topActivity instanceof FunctionMessageActivity)) {
            // The list is cleared before requestDatas, so the request starts from an empty list.
            this._handler.owner.activity.messages.clear();
            this._handler.owner.activity.requestDatas();
            this._handler.owner.activity.adapter.notifyDataSetChanged();
        }
    }
}
