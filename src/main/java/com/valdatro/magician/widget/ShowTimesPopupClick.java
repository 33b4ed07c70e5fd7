/*
 * Hides the operation view, then shows its CastCardListView, creating and caching it on the view
 * the first time.
 */
package com.valdatro.magician.widget;

import android.view.View;

class ShowTimesPopupClick implements View.OnClickListener {
    final PayOrderSelectView operation;

    ShowTimesPopupClick(PayOrderSelectView operation) {
        this.operation = operation;
    }

    @Override
    public void onClick(View view) {
        this.operation.dissmiss();
        // Lazy creation keeps one instance for all later clicks.
        if (this.operation.paymentSelector == null) {
            this.operation.paymentSelector = new CastCardListView(this.operation.activity, this.operation.container, this.operation);
        }
        this.operation.paymentSelector.show();
    }
}
