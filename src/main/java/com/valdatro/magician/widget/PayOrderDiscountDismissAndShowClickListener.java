/*
 * Back handler for the discount panel: it hides the panel's view without touching any stored
 * discount, and shows the parent popup when one is set.
 */
package com.valdatro.magician.widget;

import android.view.View;

class PayOrderDiscountDismissAndShowClickListener implements View.OnClickListener {

    final PayOrderDiscountPopup owner;

    PayOrderDiscountDismissAndShowClickListener(PayOrderDiscountPopup owner) {
        this.owner = owner;
    }

    public void onClick(View arg0) {
        owner.view.setVisibility(View.GONE);
        if(owner.parent!=null){
            owner.parent.show();
        }
    }
}
