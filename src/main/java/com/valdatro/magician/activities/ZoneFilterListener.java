/*
 * Applies a zone filter choice on the room state screen: the position picks which filter field
 * takes the bean's id, and then paging restarts at page 1 and room states are reloaded.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.callbacks.ItemSelectListener;

class ZoneFilterListener implements ItemSelectListener {
    final ChangeRoomStateActivity activity;

    ZoneFilterListener(ChangeRoomStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectItem(Object item, int position) {
        ZoneFilterBean bean = (ZoneFilterBean) item;
        // Position 0 sets the room type, 1 the floor and 2 the room status; any other position
        // changes no filter but still reloads from page 1.
        switch (position) {
            case 0:
                activity.filterRoomTypeId = bean.getId();
                break;
            case 1:
                activity.filterFloorId = bean.getId();
                break;
            case 2:
                activity.filterRoomStatus = bean.getId();
                break;
            default:
                break;
        }
        // Resetting pageNumber before loading makes the reload start at the first page of the new
        // filter rather than wherever paging had reached.
        activity.pageNumber = 1;
        activity.loadRoomStates(true, true);
    }
}
