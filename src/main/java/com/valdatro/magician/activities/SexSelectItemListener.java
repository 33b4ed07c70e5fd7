package com.valdatro.magician.activities;

import com.valdatro.magician.adapter.SexAdapter;
import com.valdatro.magician.bean.ClockWayBean;
import com.valdatro.magician.bean.SexBean;

import java.util.List;

class SexSelectItemListener
        implements SexAdapter.SexSelectCallback {
    final ClockWayAdapter outerAdapter;
    final ClockWayBean clockWayBean;
    final List list;

    SexSelectItemListener(ClockWayAdapter clockWayAdapter, ClockWayBean clockWayBean, List list) {
        outerAdapter = clockWayAdapter;
        this.clockWayBean = clockWayBean;
        this.list = list;
    }

    @Override
    public void onItemclick(int position) {
        // position indexes the list given at construction and must be in range; entries must be SexBean.
        // The id is stored, not the position.
        clockWayBean.setTechSex(((SexBean) list.get(position)).getId());
    }
}
