/*
 * Listener for the zone filter on the CamapanTechSelectActivity screen. On a selection it casts
 * the chosen object to ZoneFilterBean and branches on the index. Indexes 0, 1 and 2 each read the
 * zone id, and any other index falls to the default branch.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.callbacks.ItemSelectListener;

class CamapanTechZoneFilterSelectListener implements ItemSelectListener {
    final CamapanTechSelectActivity activity;

    CamapanTechZoneFilterSelectListener(CamapanTechSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectItem(Object object, int index) {
        // The selected object must be a ZoneFilterBean, or this cast throws ClassCastException
        // before the index is checked.
        ZoneFilterBean zoneContainer = (ZoneFilterBean) object;
        switch (index) {
            case 2:
                zoneContainer.getId();
                break;
            case 1:
                zoneContainer.getId();
                break;
            case 0:
                zoneContainer.getId();
                break;
            default:
                break;
        }
    }

}
