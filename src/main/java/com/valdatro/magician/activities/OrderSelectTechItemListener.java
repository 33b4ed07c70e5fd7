/*
 * Applies a filter chosen in one of three dropdowns to the activity, then reloads the technician
 * list with every current filter.
 */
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
        // The selected item is expected to be a ZoneFilterBean; its id becomes the new filter
        // value.
        ZoneFilterBean filter = (ZoneFilterBean) item;
        // index picks the filter: 0 sets status, 1 orderBy and 2 level. Any other index changes
        // nothing, but the list still reloads.
        switch (index) {
            case 0:
                activity.status = filter.getId();
                break;
            case 1:
                activity.orderBy = filter.getId();
                break;
            case 2:
                activity.level = filter.getId();
                break;
        }
        activity.loadTechs(activity.servicesId, activity.orderBy, activity.status, activity.level);
    }
}
