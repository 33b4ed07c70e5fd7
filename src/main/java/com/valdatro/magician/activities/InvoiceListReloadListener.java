/*
 * Reloads the invoice list from the server for the activity's current pageNum, at 20 items per
 * page, but only after the network check passes.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class InvoiceListReloadListener implements ReloadCallback {
    final InvoiceListActivity activity;

    InvoiceListReloadListener(InvoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        if (!NetworkUtils.checkNetworkWithToast()) {
            return;
        }

        activity.getInvoiceListFromServer(true, activity.pageNum, 20, 291);
    }
}
