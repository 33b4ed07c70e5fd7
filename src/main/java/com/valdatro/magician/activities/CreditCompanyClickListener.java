/*
 * Item listener for the pay screen's company list: it closes the deposit popup, stores the chosen
 * company's ID and corp name on the activity, then refreshes the pay-way list.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.info.CreditCompanyInfo;

import java.util.ArrayList;

class CreditCompanyClickListener implements com.valdatro.magician.callbacks.ItemClickListener {
    final PayBillActivity activity;
    final ArrayList list;

    CreditCompanyClickListener(PayBillActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void itemClick(int position) {
        activity.depositPopup.dissmiss();
        // position indexes the list given at construction, whose entries must be CreditCompanyInfo
        // for the cast to succeed.
        activity.creditCompanyId = ((CreditCompanyInfo) list.get(position)).getID();
        activity.payTitle = ((CreditCompanyInfo) list.get(position)).getCorp();
        activity.mPayWayListView.updateUI();
    }
}
