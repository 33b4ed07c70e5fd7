/*
 * Handles a tap on a payment option in the expandable list. It unchecks every option, checks the
 * tapped one, copies its card number, balance, password flag, real money and score into payInfo,
 * and updates the three amount labels. Group type 0 shows the option's own real money as the
 * amount due and its gap to the total as the discount, and sets useCard. Any other type shows the
 * total less the original discount.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.ExpandableListView;

import com.valdatro.magician.R;
import com.valdatro.magician.utils.StringUtils;


class SelectPayMethodChildClickListener implements ExpandableListView.OnChildClickListener {
    final SelectPayMethodActivity activity;

    SelectPayMethodChildClickListener(SelectPayMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The children of every group are cleared so only the tapped choice stays checked.
        for (int g = 0; g < this.activity.childList.size(); g++) {
            for (int i = 0; i < this.activity.childList.get(g).size(); i++) {
                this.activity.childList.get(g).get(i).setCheck(false);
            }
        }
        // useCard is reset first, so only a type-0 choice leaves it true.
        this.activity.useCard = false;
        this.activity.childList.get(groupPosition).get(childPosition).setCheck(true);
        this.activity.hasSelection = true;
        this.activity.adapter.notifyDataSetChanged();
        // The group type becomes the pay ID.
        this.activity.payInfo.setPayId(this.activity.groups.get(groupPosition).getType());
        this.activity.payInfo.setMember_no(this.activity.childList.get(groupPosition).get(childPosition).getCard_num());
        this.activity.payInfo.setBalance(this.activity.childList.get(groupPosition).get(childPosition).getFree_money());
        this.activity.payInfo.setIsNeedPwd(this.activity.childList.get(groupPosition).get(childPosition).getIsNeedPwd());
        this.activity.payInfo.setRealMoney(this.activity.childList.get(groupPosition).get(childPosition).getReal_money());
        this.activity.payInfo.setScore(this.activity.childList.get(groupPosition).get(childPosition).getScore());
        if (this.activity.groups.get(groupPosition).getType() == 0) {
            // Example: a total of 100 and an option real money of 80 show a discount of 20 and an
            // amount due of 80.
            this.activity.freeMoneyView.setText("优惠金额：" + StringUtils.getStringForHtml(R.string.money_fomat, Float.valueOf(this.activity.payInfoCopy.getCastMoney() - this.activity.childList.get(groupPosition).get(childPosition).getReal_money())));
            this.activity.realMoneyView.setText("应付金额：" + StringUtils.getStringForHtml(R.string.money_fomat2, Float.valueOf(this.activity.childList.get(groupPosition).get(childPosition).getReal_money())));
            this.activity.payMoneyView.setText(StringUtils.getStringForHtml(R.string.money_fomat3, Float.valueOf(this.activity.childList.get(groupPosition).get(childPosition).getReal_money())));
            this.activity.useCard = true;
        } else {
            // Example: a total of 100 and a free money of 15 show 85 due and 15 off. The tapped
            // option's amounts play no part in these labels.
            this.activity.realMoneyView.setText("应付金额：" + StringUtils.getStringForHtml(R.string.money_fomat2, Float.valueOf(this.activity.payInfoCopy.getCastMoney() - this.activity.payInfoCopy.getFreeMoney())));
            this.activity.freeMoneyView.setText("优惠金额：" + StringUtils.getStringForHtml(R.string.money_fomat, Float.valueOf(this.activity.payInfoCopy.getFreeMoney())));
            this.activity.payMoneyView.setText(StringUtils.getStringForHtml(R.string.money_fomat3, Float.valueOf(this.activity.payInfoCopy.getCastMoney() - this.activity.payInfoCopy.getFreeMoney())));
        }
        // Returning true marks the click as handled.
        return true;
    }
}
