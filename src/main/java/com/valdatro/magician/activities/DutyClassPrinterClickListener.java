/*
 * Click handler that asks the duty class detail screen's data loader for printer information,
 * passing false as its only argument.
 */
package com.valdatro.magician.activities;

import android.view.View;

class DutyClassPrinterClickListener implements View.OnClickListener {
    final DutyClassDetailActivity activity;

    DutyClassPrinterClickListener(DutyClassDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 判断是有打印机
        activity.dataLoader.getPrinterInfo(false);
    }
}
