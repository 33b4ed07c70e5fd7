package com.valdatro.magician.activities;

import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.callbacks.ItemSelectListener;

class OrderSelectTechItemListener implements ItemSelectListener {
    final OrderSelectTechActivity activity;

    OrderSelectTechItemListener(OrderSelectTechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectItem(Object item, int index) {
        // Item must be a ZoneFilterBean. Index picks the filter: 0 status, 1 orderBy, 2 level. Any
        // other index changes nothing but still reloads.
        ZoneFilterBean filter = (ZoneFilterBean) item;
        switch (index) {
            case 0:
                int id = filter.getId();
                activity.status = id;
                break;
            case 1:
                int id1 = filter.getId();
                activity.orderBy = id1;
                break;
            case 2:
                int id2 = filter.getId();
                activity.level = id2;
                break;
        }
        activity.loadTechs(activity.servicesId, activity.orderBy, activity.status, activity.level);
    }
}
