/*
 * Refund button listener. It builds a confirmation message with the pay method's price after the ¥
 * sign and passes it, along with the NewPayMethodInfo, to confirmRefund on PayMethodAdapter's
 * activity.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.info.NewPayMethodInfo;

class RefundConfirmClickListener implements View.OnClickListener {
    final PayMethodAdapter adapter;
    final NewPayMethodInfo newPayMethodInfo;

    RefundConfirmClickListener(PayMethodAdapter payMethodAdapter, NewPayMethodInfo newPayMethodInfo) {
        this.adapter = payMethodAdapter;
        this.newPayMethodInfo = newPayMethodInfo;
    }

    @Override
    public void onClick(View v) {
        // getPayPrice is joined as it is, with no formatting, so a price of 88 puts ￥88 in the
        // text.
        String msg = "退款将会把￥" + newPayMethodInfo.getPayPrice() + "原路退回到客户的账户！";
        adapter.activity.confirmRefund(msg, newPayMethodInfo);
    }
}
