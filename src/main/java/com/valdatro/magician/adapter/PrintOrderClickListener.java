/*
 * Click handler that asks the adapter to print the production order at a fixed row position, using
 * that row's new id.
 */
package com.valdatro.magician.adapter;

import android.view.View;

class PrintOrderClickListener implements View.OnClickListener {
    final ProductionOrderAdapter presenter;
    final int position;

    PrintOrderClickListener(ProductionOrderAdapter adapter, int position) {
      super();
      presenter = adapter;
      this.position = position;
    }

    @Override
    public void onClick(View v) {
      presenter.RequestPrintOrder(presenter.productions.get(position).getNewid());
    }
  }
