package com.valdatro.magician.activities;

import android.app.Activity;

import com.valdatro.magician.AppLoader;

class SystemMessageRefresher implements Runnable {
    final SyncDealCallback holder;

    SystemMessageRefresher(SyncDealCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {

        Activity curr = AppLoader.getInstance().getCurrentActivity();
        // Refreshes only while the system message screen is in front.
        if(curr != null && curr instanceof SystemMessageActivity){
            // The list is cleared and the adapter notified, so old messages are not kept alongside
            // the re-requested data.
            holder.host.activity.messages.clear();
            holder.host.activity.requestDatas();
            holder.host.activity.messageAdapter.notifyDataSetChanged();
        }
    }
}
