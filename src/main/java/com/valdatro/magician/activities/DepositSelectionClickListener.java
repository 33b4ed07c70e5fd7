/*
 * Closes depositPopup, writes the checked deposit entries into mDepositEd as one line, and then
 * has the activity recompute its prices from the same list.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;
import android.view.View;

import com.valdatro.magician.bean.DepositListBean;

class DepositSelectionClickListener implements View.OnClickListener {
    final PayBillActivity activity;

    DepositSelectionClickListener(PayBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.depositPopup.dissmiss();
        boolean isNone = false;
        for (int i = 0; i < activity.depositList.size(); i++) {
            if (activity.depositList.get(i).getIsCheck() == 1
                    && "-100".equals(activity.depositList.get(i).getIsCheck())) {
                isNone = true;
                break;
            }
        }

        String depositStr = "";
        for (int i = 0; i < activity.depositList.size(); i++) {
            // Each checked entry other than "-100" adds its name, symbol, price and a "、": ("A",
            // "+", "5") and ("B", "+", "3") build "A+5、B+3、".
            if (activity.depositList.get(i).getIsCheck() == 1 && !"-100".equals(activity.depositList.get(i).getId())) {
                depositStr = depositStr + activity.depositList.get(i).getName()
                        + activity.depositList.get(i).getSymbol()
                        + activity.depositList.get(i).getPrice() + "、";
            }
        }
        // Cuts the last character, the trailing "、", which gives "A+5、B+3"; when nothing is
        // checked the empty string is left as it is.
        if (!TextUtils.isEmpty(depositStr)) {
            depositStr = depositStr.substring(0, depositStr.length() - 1);
        }
        if (isNone) {
            activity.mDepositEd.setText("");
        } else {
            activity.mDepositEd.setText(depositStr);
        }
        //同步
        activity.updatePriceViews();
    }
}
