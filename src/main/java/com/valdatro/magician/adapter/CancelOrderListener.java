/*
 * Dialog button handler that cancels the adapter's current order for the logged-in shop, then
 * closes the dialog.
 */
package com.valdatro.magician.adapter;

import android.content.DialogInterface;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.utils.MagicianUserInfo;

class CancelOrderListener implements DialogInterface.OnClickListener {
    final CardConsumptionAdapter adapter;

    CancelOrderListener(CardConsumptionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // currentItem is read at click time, so the adapter has to set it before this dialog is
        // shown.
        adapter.cancelOrder(adapter.currentItem.getOrderserviceid(), MagicianUserInfo.getInstance(AppLoader.getInstance()).getShopId(), adapter.currentItem.getOrdertype());
        dialog.dismiss();
    }
}
