/*
 * Click listener for the order-success adapter whose onClick does nothing with the clicked view.
 */
package com.valdatro.magician.adapter;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final OrderSuccessAdapter adapter;

    NoOpClickListener(OrderSuccessAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }

}
