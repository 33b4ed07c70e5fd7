/*
 * Runs when the member-card popup closes: it restores full window opacity, schedules the soft
 * keyboard to close and may reset the payment selections.
 */
package com.valdatro.magician.activities;

import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.valdatro.magician.R;
import com.valdatro.magician.utils.WindowUtils;

class PayBillMemberCardDismissListener implements PopupWindow.OnDismissListener {
    final PayBillActivity activity;
    final int payTypeId;

    PayBillMemberCardDismissListener(PayBillActivity activity, int payTypeId) {
        this.activity = activity;
        this.payTypeId = payTypeId;
    }

    @Override
    public void onDismiss() {
        WindowUtils.setWindowAlpha(activity, 1f);
        WindowUtils.deylayCloseSoftKeyboard(activity);
        if (activity.selectedMember != null) {
            // The reset runs only when a member is selected and payTypeId is -1. The pay method
            // with id -1 is checked at price 0.0, and the deposit input is cleared. The deposit
            // entry with id "-100" is checked and all others unchecked; a null depositList skips
            // this. Then the pay list is redrawn and the scroll view moves to the bottom.
            if (payTypeId == -1) {
                for (int i = 0; i < activity.payMethods.size(); i++) {
                    if (activity.payMethods.get(i).getPaytypeid() == payTypeId){
                        activity.payMethods.get(i).setIscheck(true);
                        activity.payMethods.get(i).setPayPrice(0.0);
                    }
                }
                activity. mDepositEd.setText("");
                for (int m = 0; activity.depositList != null && m < activity.depositList.size(); m++) {
                    if ("-100".equals(activity.depositList.get(m).getId())) {
                        activity.depositList.get(m).setIsCheck(1);
                    } else {
                        activity.depositList.get(m).setIsCheck(0);
                    }
                }
                activity.mPayWayListView.updateUI();
                PayBillActivity.scrollToBottom((ScrollView) activity.findViewById(R.id.scroll_content));
            }
        }
    }
}
