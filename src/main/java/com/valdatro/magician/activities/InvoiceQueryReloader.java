/*
 * Retries the invoice query for InvoiceQueryByTimeActivity: it returns early when the network
 * check fails, and otherwise requests the activity's current page from the server only if the
 * activity's date range check passes.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class InvoiceQueryReloader implements ReloadCallback {
    final InvoiceQueryByTimeActivity activity;
    InvoiceQueryReloader(InvoiceQueryByTimeActivity activity){
        this.activity = activity;
    }
    @Override
    public void reload() {
        if (!NetworkUtils.checkNetworkWithToast()) {
            return;
        }
        if(activity.checkDateRange()){
            activity.getInvoiceListFromServer(true, activity.pageNum, 20, 291);
        }
    }

}
