/*
 * Reload handler that, once the network check passes, shows the loading view and calls
 * firstTimeLoad on the activity's member fragment; otherwise it does nothing.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

/**
 * 重新加载数据的监听类
 */
class MemberInfoReloadListener implements ReloadCallback{

    final MemberInfoManagerActivity activity;

    MemberInfoReloadListener(MemberInfoManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetworkWithToast()) {
            activity.loadingView.showLoading();
            activity.memberFragment.firstTimeLoad();
        }
    }
}
