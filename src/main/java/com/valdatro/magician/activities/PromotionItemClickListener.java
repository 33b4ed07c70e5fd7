/*
 * Promotion picker handler for the pay bill screen. It closes the popup, marks only the tapped
 * promotion as checked and stores the list on the activity. It then writes that promotion's name
 * into the promotion field and recalculates the order money.
 */
package com.valdatro.magician.activities;

import android.widget.EditText;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.PromotionItemBean;
import com.valdatro.magician.callbacks.ItemClickListener;

import java.util.ArrayList;

class PromotionItemClickListener implements ItemClickListener {

    final PayBillActivity activity;
    final ArrayList items;

    PromotionItemClickListener(PayBillActivity payBillActivity, ArrayList promotions) {
        this.activity = payBillActivity;
        this.items = promotions;
    }

    @Override
    public void itemClick(int position) {
        this.activity.promotionPopup.dissmiss();
        // Each item gets true only when its index equals position, so at most one item is checked.
        for (int i = 0; i < this.items.size(); i++) {
            ((PromotionItemBean) this.items.get(i)).setIsCheck(i == position);
        }
        this.activity.promotions = this.items;
        // Stops at the first checked item. A position out of range leaves no item checked and the
        // field unchanged.
        for (int i = 0; i < this.activity.promotions.size(); i++) {
            if (this.activity.promotions.get(i).getIsCheck()) {
                ((EditText) this.activity.promotionContainer.findViewById(R.id.promotion_ed)).setText(this.activity.promotions.get(i).getName());
                break;
            }
        }

        this.activity.loadOrderMoney();
    }

}
