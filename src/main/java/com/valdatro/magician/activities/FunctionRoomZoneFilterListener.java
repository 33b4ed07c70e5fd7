/*
 * Filter callback that stores the picked zone's id into one of the activity's three filter fields,
 * chosen by position, and then reloads rooms from page 1 when the network is available.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.callbacks.ItemSelectListener;
import com.valdatro.magician.utils.NetworkUtils;

/**
 * 区域筛选条目选择监听类
 */
class FunctionRoomZoneFilterListener implements ItemSelectListener{

    final FunctionRoomActivity activity;

    FunctionRoomZoneFilterListener(FunctionRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectItem(Object item, int position) {
        ZoneFilterBean bean = (ZoneFilterBean) item;
        // Position 0 sets typeId, 1 sets floorId, 2 sets statusId; any other position changes no
        // filter but still leads to the reload below.
        switch (position) {
            case 0:
                activity.typeId = bean.getId();
                break;
            case 1:
                activity.floorId = bean.getId();
                break;
            case 2:
                activity.statusId = bean.getId();
                break;
            default:
                break;
        }
        // The id is stored even when the network check fails, so the next successful load uses it.
        if (NetworkUtils.checkNetworkWithToast()) {
            // Paging restarts at 1 because the filter changed, and updateButtonStates(-1, -1) runs
            // before the load.
            activity.pageNo = 1;
            activity.updateButtonStates(-1, -1);
            activity.loadRooms(true, true);
        }
    }
}
