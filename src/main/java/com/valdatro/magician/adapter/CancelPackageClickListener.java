/*
 * Handles a click on a CardConsumptionAdapter row's cancel control. It stores the row's bean as
 * the adapter's currentItem and opens the adapter's confirmation dialog, worded for cancelling
 * either a package or a single item.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.bean.CardConsumpBean;
import com.valdatro.magician.utils.DoubleClickUtils;

class CancelPackageClickListener implements View.OnClickListener {
    final CardConsumptionAdapter owner;
    final CardConsumpBean bean;
    final int position;

    CancelPackageClickListener(CardConsumptionAdapter owner, CardConsumpBean bean, int position) {
        this.owner = owner;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps, as judged by DoubleClickUtils, are ignored.
        if(DoubleClickUtils.isFastDoubleClick())
        {
            return;
        }
         owner.currentItem = bean;
        // Service type -5 picks the package wording and passes 1 as the fifth argument. Any other
        // type uses the item wording with 0 and reads the hand card number from items at position
        // rather than from the bean.
        if(owner.items.get(position).getServicetype()==-5) {
            owner.showCustomDialog("确定要撤销套餐吗？确定的话，已下单的项目，需按原价计费哦。",
                    0, bean.getHand_card_no(), bean.getNeworderserviceid(), 1, "不撤销","确定撤销", 1);
        }else{
            owner.showCustomDialog("确定要撤销项目吗？", 0, owner.items.get(position).getHand_card_no(), bean.getNeworderserviceid(), 0, "不撤销","确定撤销", 1);
        }
    }
}
