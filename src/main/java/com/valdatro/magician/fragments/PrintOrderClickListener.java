package com.valdatro.magician.fragments;

import android.view.View;

import com.valdatro.magician.bean.UncompleteProdutionBean;

import java.util.ArrayList;

/**
 * Print button handler for one order row. It keeps the adapter's list and the row index captured
 * when the row was bound.
 */
class PrintOrderClickListener implements View.OnClickListener {
    final UncompleteOrderViewProvider ownerAdapter;
    final ArrayList orders;
    final int position;

    PrintOrderClickListener(UncompleteOrderViewProvider uncompleteOrderViewProvider, ArrayList arrayList, int pos) {
        ownerAdapter = uncompleteOrderViewProvider;
        orders = arrayList;
        position = pos;
    }

    @Override
    public void onClick(View arg0) {
        // The loading overlay may be absent. When present, it is switched to transparent mode 2
        // and shown before the print request goes out.
        if (ownerAdapter.fragment.getloadingView() != null) {
            ownerAdapter.fragment.getloadingView().setTransparentMode(2);
            ownerAdapter.fragment.getloadingView().showLoading();
        }
        ownerAdapter.fragment.RequestPrintOrder(((UncompleteProdutionBean) orders.get(position)).getNewid());
    }
}
