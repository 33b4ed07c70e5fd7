/*
 * Starts printing one uncompleted order when its button is tapped. It shows the fragment's loading
 * mask when one exists, then asks the fragment to request a print for that order's id.
 */
package com.valdatro.magician.fragments;

import android.view.View;

import com.valdatro.magician.bean.UncompleteProdutionBean;

import java.util.ArrayList;

class PrintOrderClickListener implements View.OnClickListener {
    final UncompleteOrderViewProvider provider;
    /**
     * Raw list, so each element is cast to UncompleteProdutionBean when read. The position is the
     * row index when the item was bound.
     */
    final ArrayList orders;
    final int position;

    PrintOrderClickListener(UncompleteOrderViewProvider provider, ArrayList orders, int position) {
        this.provider = provider;
        this.orders = orders;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        if (provider.fragment.getloadingView() != null) {
            // Transparent mode 2 is set before showLoading, so the mask appears in that style.
            provider.fragment.getloadingView().setTransparentMode(2);
            provider.fragment.getloadingView().showLoading();
        }
        provider.fragment.RequestPrintOrder(((UncompleteProdutionBean) orders.get(position)).getNewid());
    }
}
