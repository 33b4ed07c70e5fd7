/*
 * Applies a choice from RoomOrderFragment's filter bar and reloads the room list. The chosen
 * ZoneFilterBean's id replaces one of the three stored selections.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.callbacks.ItemSelectListener;

class RoomOrderFilterSelectListener implements ItemSelectListener {
    final RoomOrderFragment owner;

    RoomOrderFilterSelectListener(RoomOrderFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onSelectItem(Object label, int index) {
        ZoneFilterBean filterObject = (ZoneFilterBean)label;
        // index says which filter changed: 0 for room type, 1 for floor and 2 for status. Any
        // other index changes nothing but still reloads the list.
        switch(index) {
            case 0:
                this.owner.selectedTypeId = filterObject.getId();
                break;
            case 1:
                this.owner.selectedFloorId = filterObject.getId();
                break;
            case 2:
                this.owner.selectedStatus = filterObject.getId();
        }

        // The list is re-requested with all three stored selections, so earlier choices stay
        // applied.
        this.owner.requestRoomList(this.owner.selectedTypeId, this.owner.selectedFloorId, this.owner.selectedStatus);
    }
}
