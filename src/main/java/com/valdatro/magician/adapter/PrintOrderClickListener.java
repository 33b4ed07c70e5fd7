package com.valdatro.magician.adapter;

import android.view.View;

/**
 * Like DepartOrderClickListener, the position is fixed when bound and looked up again at click
 * time.
 */
class PrintOrderClickListener implements View.OnClickListener {
    final ProductionOrderAdapter presenter;
    final int position;

    PrintOrderClickListener(ProductionOrderAdapter parameter1, int parameter2) {
      super();
      presenter = parameter1;
      this.position = parameter2;
    }

    @Override
    public void onClick(View p1) {
      presenter.RequestPrintOrder(presenter.productions.get(position).getNewid());
    }
  }
