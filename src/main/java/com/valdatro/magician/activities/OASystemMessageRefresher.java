/*
 * Runnable that reloads the OA system message list, but only while an OASystemMessageActivity is
 * the app's current activity; it reaches the list's activity through its owner's parent.
 */
package com.valdatro.magician.activities;

import android.app.Activity;

import com.valdatro.magician.AppLoader;

class OASystemMessageRefresher implements Runnable {
    final OASystemMessageReadCallback owner;

    OASystemMessageRefresher(OASystemMessageReadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Activity tmpActivity = AppLoader.getInstance().getCurrentActivity();
        if (tmpActivity != null && tmpActivity instanceof OASystemMessageActivity) {
            // Old entries are cleared before requestDatas runs, and the adapter is then told about
            // the change so the emptied list is shown.
            owner.parent.activity.messages.clear();
            owner.parent.activity.requestDatas();
            owner.parent.activity.messageAdapter.notifyDataSetChanged();
        }
    }
}
