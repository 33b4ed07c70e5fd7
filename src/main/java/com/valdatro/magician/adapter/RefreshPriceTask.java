/*
 * Asks the refund screen to recompute its total from the refund adapter's data list. Nothing
 * happens when the adapter's context is not a ReFundActivity.
 */
package com.valdatro.magician.adapter;

import android.content.Context;

import com.valdatro.magician.activities.ReFundActivity;

import java.util.ArrayList;

/**
 * @Package 名: com.valdatro.magician.adapter
 * @Descrip: [通知退款界面重新计算金额]
 *
 */
class RefreshPriceTask implements Runnable {
    final RefundPriceWatcher owner;

    RefreshPriceTask(RefundPriceWatcher _owner) {
        owner = _owner;
    }

    @Override
    public void run() {
        // The raw ArrayList cast needs datas to really be an ArrayList, or it throws
        // ClassCastException.
        if(owner.owner.context instanceof ReFundActivity) {
            ((ReFundActivity) owner.owner.context).calcutePrice((ArrayList)owner.owner.datas);
        }
    }
}
