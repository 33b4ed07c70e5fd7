/*
 * Applies a filter chosen in the popup to AppointmentTechFragment. It stores the query parameters
 * on the fragment first, so that the technician list request it makes next uses them.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.bean.QueryTechParaBean;
import com.valdatro.magician.widget.FiltratePopup;

class AppointmentTechFiltrateListener implements FiltratePopup.FiltrateListener {
    final AppointmentTechFragment owner;

    AppointmentTechFiltrateListener(AppointmentTechFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onclick(QueryTechParaBean queryParams) {
        this.owner.queryParams = queryParams;
        this.owner.requestTechList();
    }
}
