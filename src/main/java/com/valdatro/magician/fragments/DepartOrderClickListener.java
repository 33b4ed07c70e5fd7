package com.valdatro.magician.fragments;

import android.view.View;

import com.valdatro.magician.bean.UncompleteProdutionBean;

import java.util.ArrayList;

/**
 * Keeps the list and position from bind time; the item is looked up again when clicked.
 */
class DepartOrderClickListener implements android.view.View.OnClickListener {
    final UncompleteOrderViewProvider  fragment;
    final ArrayList val$items;
    final int          val$position;

    DepartOrderClickListener(UncompleteOrderViewProvider mainFragment,
            ArrayList arraylist, int i) {
     fragment  = mainFragment;
       val$items = arraylist;
      this. val$position = i;
    }

    @Override
    public void onClick(View view) {
        // selectedProductionId is set before RequestDepartOrder runs with the item's newid.
        fragment.fragment.currentOrderId = ((UncompleteProdutionBean)val$items.get(val$position)).getId();
        fragment.fragment.RequestDepartOrder(((UncompleteProdutionBean)val$items.get(val$position)).getNewid());
    }
}
