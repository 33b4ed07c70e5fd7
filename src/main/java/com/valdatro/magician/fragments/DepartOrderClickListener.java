/*
 * Click handler for one row of an order list. It stores the row's id on the provider's fragment
 * and then asks that fragment to depart the order, using the row's newid.
 */
package com.valdatro.magician.fragments;

import android.view.View;

import com.valdatro.magician.bean.UncompleteProdutionBean;

import java.util.ArrayList;

class DepartOrderClickListener implements android.view.View.OnClickListener {
    final UncompleteOrderViewProvider  provider;
    final ArrayList orders;
    final int          position;

    DepartOrderClickListener(UncompleteOrderViewProvider provider,
            ArrayList orders, int position) {
     this.provider  = provider;
       this.orders = orders;
      this. position = position;
    }

    @Override
    public void onClick(View view) {
        // position is fixed when the listener is built, so orders must still hold that row at
        // click time. currentOrderId is set first, so it is already in place when
        // RequestDepartOrder runs.
        provider.fragment.currentOrderId = ((UncompleteProdutionBean)orders.get(position)).getId();
        provider.fragment.RequestDepartOrder(((UncompleteProdutionBean)orders.get(position)).getNewid());
    }
}
