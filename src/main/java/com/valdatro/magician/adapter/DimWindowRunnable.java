/*
 * When run, sets the alpha of the ConsumptionListAdapter's activity window to 0.5.
 * PopupDismissListener later restores it to 1.0.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.utils.WindowUtils;

class DimWindowRunnable implements Runnable {

    final  ConsumptionListAdapter adapter;

    DimWindowRunnable(ConsumptionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        WindowUtils.setWindowAlpha(this.adapter.activity,0.5f);
    }
}
