/*
 * When a member is picked in the search popup, copies the member's discount and member-price flags
 * onto the bill activity, matches that member's cards and stores the selection.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.bean.MemberListNewBean;
import com.valdatro.magician.widget.SearchMemberPopup;

class PayBillMemberListener implements SearchMemberPopup.MemberSelectListener {
    final PayBillActivity activity;

    PayBillMemberListener(PayBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onpostclick(MemberListNewBean memberListBean) {
        // Each flag is true only when the bean field equals exactly 1; any other value, such as 0,
        // clears it.
        activity.isDiscount = memberListBean.getMemberPayOff() == 1;
        activity.isUCardPrice = memberListBean.getMemberPrice() == 1;
        activity.matchUCardCount(memberListBean.getMemberId());
        activity.selectedMember = memberListBean;
    }
}
