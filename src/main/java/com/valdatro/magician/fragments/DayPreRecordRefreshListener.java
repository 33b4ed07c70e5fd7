/*
 * Passes a pull gesture on the day pre-record list to the fragment's refresh when a network is
 * present; otherwise it only ends the pull animation.
 */
package com.valdatro.magician.fragments;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class DayPreRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{
    
    final DayPreRecordFragment fragment;
    
    DayPreRecordRefreshListener(DayPreRecordFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (NetworkUtils.checkNetworkWithToast()) {
            fragment.refresh();
        }else{
            // With no network, the refresh is ended after a 100 ms delay, so the pull header does
            // not stay open.
            fragment.recordList.onPostRefreshComplete(100L);
        }
    }
    
}
