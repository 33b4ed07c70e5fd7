package com.valdatro.magician.widget;

import android.view.View;

/**
 * Hides the selection view and shows the coupon popup. The PayOrderDiscountPopup is built on the first
 * click and reused after that.
 */
class ShowSecondaryClickListener implements View.OnClickListener {
    final PayOrderSelectView selectView;

    ShowSecondaryClickListener(PayOrderSelectView selectView) {
        this.selectView = selectView;
    }

    @Override
    public void onClick(View view) {
        selectView.dissmiss();
        if(selectView.couponSelector == null)
            selectView.couponSelector = new PayOrderDiscountPopup(selectView.activity
                        ,selectView.container, selectView);
        selectView.couponSelector.show();
    }
}
