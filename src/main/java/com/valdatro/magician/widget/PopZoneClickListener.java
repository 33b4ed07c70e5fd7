/*
 * Click handler for one zone cell in RightTvClickPopup. It dismisses the popup first, then passes
 * the clicked zone's id to the popup's listener if one is registered.
 */
package com.valdatro.magician.widget;

import android.view.View;

import com.valdatro.magician.bean.ZoneFilterBean;

class PopZoneClickListener implements View.OnClickListener {

    private final RightTvClickPopup.PopZoneAdapter adapter;
    /**
     * A new listener is built in each convert call, so a rebound row reports its current bean.
     */
    private final ZoneFilterBean bean;

    PopZoneClickListener(RightTvClickPopup.PopZoneAdapter adapter, ZoneFilterBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.outer.dismiss();
        if (null != adapter.outer.listener) {
            adapter.outer.listener.onBtnclick(bean.getId());
        }
    }
}
