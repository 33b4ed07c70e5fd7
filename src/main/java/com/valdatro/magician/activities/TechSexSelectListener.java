/*
 * Callback bound to one ClockWayBean: on a choice, it stores the id of the SexBean at that
 * position in sexList as the bean's tech sex. Unlike the give checkbox, no price recalculation
 * follows.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.adapter.SexAdapter;
import com.valdatro.magician.bean.ClockWayBean;
import com.valdatro.magician.bean.SexBean;

import java.util.List;

class TechSexSelectListener implements SexAdapter.SexSelectCallback {
    final ClockWayListAdapter owner;
    final ClockWayBean clockWay;
    final List sexList;

    TechSexSelectListener(ClockWayListAdapter owner, ClockWayBean clockWay, List sexList) {
        this.owner = owner;
        this.clockWay = clockWay;
        this.sexList = sexList;
    }

    @Override
    public void onItemclick(int position) {
        clockWay.setTechSex(((SexBean) sexList.get(position)).getId());
    }
}
