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
        ((OrderLevelBean) LevelBeans.get(position)).setSelect(true);
        this.bean.setTechLevel(((OrderLevelBean) LevelBeans.get(position)).getID());
    }
}
