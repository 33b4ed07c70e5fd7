/*
 * Reload callback for DayPreRecordFragment. When the network check passes, it first shows the
 * fragment's loading view and then asks the fragment to request its data again; otherwise it does
 * nothing.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

/**
 * DayPreRecordFragment 的重新加载回调实现类。
 */
class DayPreRecordReloadHandler implements ReloadCallback {

    final DayPreRecordFragment dayPreRecordFragment;

    DayPreRecordReloadHandler(DayPreRecordFragment dayPreRecordFragment) {
        this.dayPreRecordFragment = dayPreRecordFragment;
    }

    @Override
    public void reload() {

        if (NetworkUtils.checkNetworkWithToast()) {

            dayPreRecordFragment.loadingView.showLoading();
            dayPreRecordFragment.requestData();
        }
    }
}
