/*
 * Reacts to a post click from the change-price popup by asking the adapter's activity to request
 * its data again; the member passed in is not read.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.bean.MemberListNewBean;
import com.valdatro.magician.widget.ChangePricePopup;

class MemberSelectListener implements ChangePricePopup.OnPostClickListener {

    final ConsumptionListAdapter adapter;

    MemberSelectListener(ConsumptionListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onpostclick(MemberListNewBean memberlistnewbean) {
        adapter.activity.requestDatas();
    }
}
