/*
 * Group click handler for the pay method list. It resets the shown amounts to the undiscounted due
 * total, clears every group and child selection, and collapses all groups. It then marks the
 * tapped group. A type 0 group opens the input dialog; other types copy the group's pay details
 * into payInfo and expand the group only when it has no pay URL.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.ExpandableListView;

import com.valdatro.magician.R;
import com.valdatro.magician.utils.StringUtils;

class PayMethodGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final SelectPayMethodActivity activity;

    PayMethodGroupClickListener(SelectPayMethodActivity outer) {
        activity = outer;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Card use is reset on every group tap, so an earlier card choice no longer applies.
        activity.useCard = false;
        // The due amount is cast money minus free money; for example, 100 and 20 give 80, while
        // the discount line shows the 20 alone.
        activity.realMoneyView.setText("应付金额：" + StringUtils.getStringForHtml(R.string.money_fomat2,
                (activity.payInfoCopy.getCastMoney() - activity.payInfoCopy.getFreeMoney())));
        activity.freeMoneyView.setText("优惠金额："
                + StringUtils.getStringForHtml(R.string.money_fomat,
                activity.payInfoCopy.getFreeMoney()));
        activity.payMoneyView.setText(StringUtils.getStringForHtml(R.string.money_fomat3, (activity.payInfoCopy.getCastMoney() - activity.payInfoCopy.getFreeMoney())));
        // With no groups, the amounts are still reset but nothing is selected. Returning true
        // marks the click as handled, so the list does not expand the group itself.
        if (null == activity.groups || activity.groups.size() <= 0) {
            return true;
        }
        // 清除所有分组及子项的选中状态并收起分组
        for (int i = 0; i < activity.groups.size(); i++) {
            activity.groups.get(i).setCheck(false);
            // A group whose child list is null is skipped in the inner loop.
            for (int j = 0; activity.childList.get(i) != null && j < activity.childList.get(i).size(); j++) {
                activity.childList.get(i).get(j).setCheck(false);
            }
            activity.memberListView.collapseGroup(i);
        }
        activity.adapter.setmCurrentExpande(groupPosition);// 将选中的项赋给类成员mCurrentExpande
        // Type 0 clears hasSelection because the choice waits on the input dialog.
        if (activity.groups.get(groupPosition).getType() == 0) {
            activity.groups.get(groupPosition).setCheck(true);
            activity.adapter.notifyDataSetChanged();
            activity.hasSelection = false;
            activity.showInputDialog();
        } else {
            activity.hasSelection = true;
            // Groups with a pay URL are checked but not expanded, so their children stay hidden.
            if (StringUtils.isEmpty(activity.groups.get(groupPosition).getPay_url())) {
                activity.groups.get(groupPosition).setCheck(true);
                activity.memberListView.expandGroup(groupPosition);// 扩展选中的项
            } else {
                activity.groups.get(groupPosition).setCheck(true);
            }
            activity.payInfo.setPayId(activity.groups.get(groupPosition).getType());
            activity.payInfo.setRate(activity.groups.get(groupPosition).getRate());
            activity.payInfo.setSymbol(activity.groups.get(groupPosition).getSymbol());
            activity.payInfo.setTypeName(activity.groups.get(groupPosition).getTypeName());
            activity.payInfo.setPay_url(activity.groups.get(groupPosition).getPay_url());
            activity.payInfo.setTitle(activity.groups.get(groupPosition).getName());
            // Real money comes from the first child's free money times its rate; for example, 50 ×
            // 0.9 gives 45. With no children, the earlier realMoney stays.
            if (null != activity.childList && activity.childList.get(groupPosition) != null && activity.childList.get(groupPosition).size() > 0) {
                activity.payInfo.setRealMoney(activity.childList.get(groupPosition).get(0).getFree_money() * activity.childList.get(groupPosition).get(0).getRate());
            }
            // The member number is cleared so no earlier value is carried into this payment.
            activity.payInfo.setMember_no("");
            activity.adapter.notifyDataSetChanged();
        }
        return true;
    }
}
