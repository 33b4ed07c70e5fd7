/*
 * Checkbox listener bound to one ClockWayBean. It stores the new checked state on the bean before
 * asking the adapter's outer activity to calculatePrice, so the recalculation sees the change.
 */
package com.valdatro.magician.activities;

import android.widget.CompoundButton;

import com.valdatro.magician.bean.ClockWayBean;

class GiveCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ClockWayListAdapter owner;
    final ClockWayBean clockWay;

    GiveCheckChangeListener(ClockWayListAdapter owner, ClockWayBean clockWay) {
        this.owner = owner;
        this.clockWay = clockWay;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        clockWay.setGiveCheck(isChecked);
        this.owner.outer.activity.calculatePrice();
    }
}
