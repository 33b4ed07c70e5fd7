/*
 * Applies a filter chosen in the popup to AppointmentRoomFragment. It stores the new query
 * parameters on the fragment first, then reloads the room list for the fragment's current pageNo.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.bean.QueryTechParaBean;
import com.valdatro.magician.widget.FiltratePopup;

class AppointmentRoomFiltrateListener implements FiltratePopup.FiltrateListener {
    final AppointmentRoomFragment owner;

    AppointmentRoomFiltrateListener(AppointmentRoomFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onclick(QueryTechParaBean queryParams) {
        this.owner.queryParams = queryParams;
        this.owner.loadRoomList(this.owner.pageNo);
    }
}
