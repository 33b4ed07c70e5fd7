/*
 * Reload handler that, once the network check passes, shows the loading view and asks the fragment
 * on the current pager page to refresh.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

/**
 * 重新加载数据的监听类
 */
class ClassesDropCardReloadListener implements ReloadCallback{

    final ClassesDropCardActivity activity;

    ClassesDropCardReloadListener(ClassesDropCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        // If the check fails, nothing is shown or reloaded.
        if (NetworkUtils.checkNetworkWithToast()) {
            activity.loadingView.showLoading();
            // The pager's current item indexes fragments, so that list must line up with the pager
            // pages.
            activity.fragments.get(activity.viewPager.getCurrentItem()).refreshDatas();
        }
    }
}
