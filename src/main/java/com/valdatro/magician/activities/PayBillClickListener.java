/*
 * Handles a click by ignoring fast repeats, setting the activity's isMemberCardUsed flag and then
 * opening its pay-service dialog with -1.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.utils.DoubleClickUtils;

class PayBillClickListener implements View.OnClickListener {
    final PayMethodAdapter holder;

    @Override
    public void onClick(View v) {
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        // The flag is set before showPayServiceDialog is called.
        this.holder.activity.isMemberCardUsed = true;
        holder.activity.showPayServiceDialog(-1);
    }

    PayBillClickListener(PayMethodAdapter holder) {
        this.holder = holder;
    }
}
