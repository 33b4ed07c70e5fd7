/*
 * Handles a pick in QueryRoomFragment's filter bar. The index decides which selected id takes the
 * entry's id. All three ids are then sent again as request parameters and the list refreshes.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.callbacks.ItemSelectListener;

import java.util.HashMap;

/**
 * QueryRoomFragment 的房型/楼层/房态过滤选项选择回调实现类。
 */
class ZoneFilterSelectHandler implements ItemSelectListener {

    final QueryRoomFragment queryRoomFragment;

    ZoneFilterSelectHandler(QueryRoomFragment queryRoomFragment) {
        this.queryRoomFragment = queryRoomFragment;
    }

    @Override
    public void onSelectItem(Object object, int position) {
        ZoneFilterBean bean = (ZoneFilterBean) object;
        // Cases 0, 1 and 2 set room type, floor and status, the order of the left, middle and
        // right lists in initPopView. Any other index changes no id but still refreshes.
        switch (position) {
            case 0:
                queryRoomFragment.selectedRoomTypeId = bean.getId();
                break;
            case 1:
                queryRoomFragment.selectedFloorId = bean.getId();
                break;
            case 2:
                queryRoomFragment.selectedRoomStatus = bean.getId();
                break;
        }

        // A fresh map holding all three ids makes the filters combine; for example, picking a
        // floor keeps the chosen room type.
        HashMap<String, Object> params = new HashMap<>();
        params.put("room_type_id", queryRoomFragment.selectedRoomTypeId);
        params.put("floor_id", queryRoomFragment.selectedFloorId);
        params.put("room_status", queryRoomFragment.selectedRoomStatus);
        queryRoomFragment.setParam(params);
        queryRoomFragment.RefreshData();
    }
}
