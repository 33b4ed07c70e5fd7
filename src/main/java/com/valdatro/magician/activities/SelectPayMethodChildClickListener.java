package com.valdatro.magician.activities;

import android.view.View;
import android.widget.ExpandableListView;

import com.valdatro.magician.R;
import com.valdatro.magician.utils.StringUtils;


class SelectPayMethodChildClickListener implements ExpandableListView.OnChildClickListener {
    final SelectPayMethodActivity outer;

    SelectPayMethodChildClickListener(SelectPayMethodActivity activity) {
        this.outer = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The children of every group are cleared so only the tapped choice stays checked.
        for (int g = 0; g < this.outer.childList.size(); g++) {
            for (int i = 0; i < this.outer.childList.get(g).size(); i++) {
                this.outer.childList.get(g).get(i).setCheck(false);
            }
        }
        // useCard is reset first so that only a type-0 choice leaves it true.
        this.outer.useCard = false;
        this.outer.childList.get(groupPosition).get(childPosition).setCheck(true);
        this.outer.hasSelection = true;
        this.outer.adapter.notifyDataSetChanged();
        // payInfo takes the chosen method, while payInfoCopy keeps the order totals used for the
        // amounts shown.
        this.outer.payInfo.setPayId(this.outer.groups.get(groupPosition).getType());
        this.outer.payInfo.setMember_no(this.outer.childList.get(groupPosition).get(childPosition).getCard_num());
        this.outer.payInfo.setBalance(this.outer.childList.get(groupPosition).get(childPosition).getFree_money());
        this.outer.payInfo.setIsNeedPwd(this.outer.childList.get(groupPosition).get(childPosition).getIsNeedPwd());
        this.outer.payInfo.setRealMoney(this.outer.childList.get(groupPosition).get(childPosition).getReal_money());
        this.outer.payInfo.setScore(this.outer.childList.get(groupPosition).get(childPosition).getScore());
        // For type 0 the discount is the order total minus the child's real money, e.g. 100 − 85
        // shows 15 off and 85 payable.
        if (this.outer.groups.get(groupPosition).getType() == 0) {
            this.outer.freeMoneyView.setText("优惠金额：" + StringUtils.getStringForHtml(R.string.money_fomat, Float.valueOf(this.outer.payInfoCopy.getCastMoney() - this.outer.childList.get(groupPosition).get(childPosition).getReal_money())));
            this.outer.realMoneyView.setText("应付金额：" + StringUtils.getStringForHtml(R.string.money_fomat2, Float.valueOf(this.outer.childList.get(groupPosition).get(childPosition).getReal_money())));
            this.outer.payMoneyView.setText(StringUtils.getStringForHtml(R.string.money_fomat3, Float.valueOf(this.outer.childList.get(groupPosition).get(childPosition).getReal_money())));
            this.outer.useCard = true;
        } else {
            // For other types the order's own discount applies, e.g. 100 − 10 shows 90 payable and
            // 10 off.
            this.outer.realMoneyView.setText("应付金额：" + StringUtils.getStringForHtml(R.string.money_fomat2, Float.valueOf(this.outer.payInfoCopy.getCastMoney() - this.outer.payInfoCopy.getFreeMoney())));
            this.outer.freeMoneyView.setText("优惠金额：" + StringUtils.getStringForHtml(R.string.money_fomat, Float.valueOf(this.outer.payInfoCopy.getFreeMoney())));
            this.outer.payMoneyView.setText(StringUtils.getStringForHtml(R.string.money_fomat3, Float.valueOf(this.outer.payInfoCopy.getCastMoney() - this.outer.payInfoCopy.getFreeMoney())));
        }
        // Returning true consumes the click so the list does no default handling.
        return true;
    }
}
