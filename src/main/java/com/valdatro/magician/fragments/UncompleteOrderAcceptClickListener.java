/*
 * Accept-button handler for one row of the uncomplete-order list. It records the id of the bean at
 * the captured position as the fragment's currentOrderId, then sends the accept request for that
 * same id.
 */
package com.valdatro.magician.fragments;

import android.view.View;

import com.valdatro.magician.bean.UncompleteProdutionBean;

import java.util.ArrayList;

class UncompleteOrderAcceptClickListener implements View.OnClickListener {
    final UncompleteOrderViewProvider provider;
    final ArrayList list;
    final int position;

    UncompleteOrderAcceptClickListener(UncompleteOrderViewProvider provider, ArrayList list, int position) {
        this.provider = provider;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Set first, so currentOrderId already holds this id when RequestAcceptOrder runs.
        this.provider.fragment.currentOrderId = ((UncompleteProdutionBean) this.list.get(this.position)).getId();
        this.provider.fragment.RequestAcceptOrder(((UncompleteProdutionBean) this.list.get(this.position)).getId());
    }
}
