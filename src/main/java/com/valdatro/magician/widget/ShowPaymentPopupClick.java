/*
 * Hides the operation view and shows its CastListView, building it on first use and registering it
 * with the host activity.
 */
package com.valdatro.magician.widget;

import android.view.View;

import com.valdatro.magician.activities.PayByProjActivity;

class ShowPaymentPopupClick implements View.OnClickListener {
    final PayOrderSelectView operation;

    ShowPaymentPopupClick(PayOrderSelectView operation) {
        this.operation = operation;
    }

    @Override
    public void onClick(View view) {
        this.operation.dissmiss();
        // Created once and stored on the view; the host must be a PayByProjActivity or the cast
        // throws, and the callback is registered only at creation.
        if (this.operation.depositSelector == null) {
            this.operation.depositSelector = new CastListView(this.operation.activity, this.operation.container, this.operation );
            ((PayByProjActivity) this.operation.activity).RegisterCallback(this.operation.depositSelector);
        }
        this.operation.depositSelector.show();
    }
}
