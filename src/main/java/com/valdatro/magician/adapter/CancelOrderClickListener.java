/*
 * Handles a tap on a row's cancel control by asking UserConsumptionDetailsAdapter to show a
 * confirmation dialog. The dialog text and flags depend on whether the row is a package.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.bean.UnpaiedOrderDetailsBean;
import com.valdatro.magician.utils.DoubleClickUtils;

class CancelOrderClickListener implements View.OnClickListener {
    final UserConsumptionDetailsAdapter adapter;
    final int position;
    final UnpaiedOrderDetailsBean order;

    CancelOrderClickListener(UserConsumptionDetailsAdapter adapter, int position, UnpaiedOrderDetailsBean order) {
        this.adapter = adapter;
        this.position = position;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // Taps that DoubleClickUtils reports as too fast after the previous one are dropped, so
        // only one dialog opens.
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        // The package check reads the adapter's live items list at the stored position. The
        // package branch takes the card number from the captured order, while the other branch
        // reads it from that list.
        if (this.adapter.items.get(position).getIspackage() == 1) {
            this.adapter.showCustomDialog("确定要撤销套餐吗？确定的话，已下单的项目，需按原价计费哦。", 1,
                    this.order.getHand_card_no(),this.order.getOrderserviceid(), 1);
        } else {
            this.adapter.showCustomDialog("确定要撤销项目吗？", 0,
                    this.adapter.items.get(position).getHand_card_no(), this.order.getOrderserviceid(), 0);
        }
    }
}
