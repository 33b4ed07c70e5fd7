/*
 * Click handler for a production order row. It sends a depart request for that row's new id and
 * records the row's id in a static field of the adapter.
 */
package com.valdatro.magician.adapter;

import android.view.View;

class DepartOrderClickListener implements View.OnClickListener {
    final ProductionOrderAdapter presenter;
    final int position;

    DepartOrderClickListener(ProductionOrderAdapter adapter, int position) {
      super();
      presenter = adapter;
      this.position = position;
    }

    @Override
    public void onClick(View v) {
      // The position is fixed when the listener is made, so the row must still sit at that index
      // in productions when the click arrives.
      presenter.RequestDepartOrder(presenter.productions.get(position).getNewid());
      ProductionOrderAdapter.currentOrderId = presenter.productions.get(position).getId();
    }
  }
