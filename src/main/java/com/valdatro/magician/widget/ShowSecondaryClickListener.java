package com.valdatro.magician.widget;

import android.view.View;

/**
 * Hides the selection view and shows the coupon popup. The DiscountPopup2 is built on the first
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
            selectView.couponSelector = new DiscountPopup2(selectView.activity
                        ,selectView.container, selectView);
        selectView.couponSelector.show();
    }
}
