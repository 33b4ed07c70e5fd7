/*
 * Handles an item picked from a zone filter. The item is cast to ZoneFilterBean, and for target 0
 * its id is copied into the fragment's businessType before reloadData runs.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.callbacks.ItemSelectListener;

class CountChangeZoneFilterListener implements ItemSelectListener {
    final CountChangeDetailFragment fragment;

    CountChangeZoneFilterListener(CountChangeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectItem(Object item, int filterSelectTarget) {
        ZoneFilterBean bean = (ZoneFilterBean) item;
        // Any other target changes no field but still triggers the reload below.
        switch (filterSelectTarget) {
            case 0:
                this.fragment.businessType = bean.getId();
                break;
        }
        this.fragment.reloadData();
    }
}
