/*
 * Applies a room filter picked from a zone filter list and reloads the rooms from page one. The
 * index chooses which filter takes the bean's id: 0 is room type, 1 is room state and 2 is floor.
 * Any other index changes no filter but still reloads.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.callbacks.ItemSelectListener;
import com.valdatro.magician.utils.NetworkUtils;

class ZoneFilterSelectListener implements ItemSelectListener {
    final RoomDynamicStateActivity activity;

    ZoneFilterSelectListener(RoomDynamicStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectItem(Object item, int index) {
        ZoneFilterBean filterBean = (ZoneFilterBean)item;
        switch (index){
            case 0:
                activity.roomTypeFilter = filterBean.getId();
                break;
            case 1:
                activity.roomStateFilter = filterBean.getId();
                break;
            case 2:
                activity.floorFilter = filterBean.getId();
                break;
            default:
                break;
        }
        // With no network nothing is reloaded, yet the new filter value stays stored and is used
        // by the next load.
        if(NetworkUtils.checkNetworkWithToast()) {
            activity.pageIndex = 1;
            activity.loadRooms(true, true);
        }
    }
}
