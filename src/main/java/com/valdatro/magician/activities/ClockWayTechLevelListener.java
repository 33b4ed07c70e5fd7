/*
 * Records a technician level choice on one clock-way entry: the tapped level is marked selected
 * and its ID becomes the entry's tech level.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.adapter.SelectableListAdapter;
import com.valdatro.magician.bean.ClockWayBean;
import com.valdatro.magician.bean.OrderLevelBean;

import java.util.List;

class ClockWayTechLevelListener implements SelectableListAdapter.LevelSelectCallback {
    final ClockWayListAdapter outer;
    final ClockWayBean bean;

    ClockWayTechLevelListener(ClockWayListAdapter adapter, ClockWayBean clockWayBean) {
        this.outer = adapter;
        this.bean = clockWayBean;
    }

    @Override
    public void onItemclick(int position) {
        List<OrderLevelBean> LevelBeans = this.bean.getTechLevelBeans();
        // position indexes the bean's level list directly, so it must be within that list's range.
        LevelBeans.get(position).setSelect(true);
        this.bean.setTechLevel(LevelBeans.get(position).getID());
    }
}
