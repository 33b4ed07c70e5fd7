/*
 * Hides the PayOrderSelectView and shows its DepositPopup. The popup is built on the first click,
 * stored on the selection view and reused on later clicks.
 */
package com.valdatro.magician.widget;

import android.view.View;

class DismissAndShowClickListener implements View.OnClickListener {
    final PayOrderSelectView selectView;

    DismissAndShowClickListener(PayOrderSelectView selectView) {
        this.selectView = selectView;
    }

    @Override
    public void onClick(View view) {
        selectView.dissmiss();
        if(selectView.discountSelector == null)
            selectView.discountSelector = new DepositPopup(selectView.activity
                        ,selectView.container, selectView);
        selectView.discountSelector.show();
    }
}
