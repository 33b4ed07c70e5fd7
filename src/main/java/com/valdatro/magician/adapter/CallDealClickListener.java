/*
 * Reports a tapped call deal row by looking up its bean's index in the adapter's data when
 * clicked, not when bound; nothing happens while the adapter has no listener.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.bean.CallDealBean;

class CallDealClickListener implements View.OnClickListener {
    final CallDealAdapter callDealAdapter;
    final CallDealBean bean;

    CallDealClickListener(CallDealAdapter callDealAdapter, CallDealBean bean) {
        this.callDealAdapter = callDealAdapter;
        this.bean = bean;
    }

    public void onClick(View v) {
        if (callDealAdapter.listener != null) {
            callDealAdapter.listener.itemClick(callDealAdapter.getDatas().indexOf(bean));
        }
    }
}
