/*
 * Remove handler for a clock-way row. It drops the row's bean from the commodity and lowers the
 * commodity's count by one. It then refreshes the project container and the price on the activity.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.bean.ClockWayBean;
import com.valdatro.magician.utils.ToastMessages;

class ClockWayRemoveListener implements View.OnClickListener {
    final ClockWayBean clockWay;
    final ClockWayListAdapter holder;

    ClockWayRemoveListener(ClockWayListAdapter adapter, ClockWayBean clockWay) {
        this.holder = adapter;
        this.clockWay = clockWay;
    }

    @Override
    public void onClick(View v) {
        // Only a count of exactly 1 is refused with a toast, which keeps the last row from being
        // removed.
        if (holder.commodity.getNumber() != 1) {
            holder.commodity.getClockWayBeans().remove(clockWay);
            holder.commodity.setNumber(holder.commodity.getNumber() - 1);
            holder.outer.activity.mProJContainer.updateUI();
            holder.outer.activity.calculatePrice();
        } else {
            ToastMessages.showCustomMessage("订单项目数量不能为0");
        }
    }
}
