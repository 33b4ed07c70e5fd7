/*
 * Hides the operation view, then shows its PayTypePopup, creating it on first use and keeping it
 * on the view for reuse.
 */
package com.valdatro.magician.widget;

import android.view.View;

class ShowEditCountPopupClick implements View.OnClickListener {
    final PayOrderSelectView operation;

    ShowEditCountPopupClick(PayOrderSelectView operation) {
        this.operation = operation;
    }

    @Override
    public void onClick(View view) {
        this.operation.dissmiss();
        // Built once, so later clicks reuse the same popup and whatever state it holds.
        if (this.operation.castSelector == null) {
            this.operation.castSelector = new PayTypePopup(this.operation.activity, this.operation.container, this.operation);
        }
        this.operation.castSelector.show();
    }
}
