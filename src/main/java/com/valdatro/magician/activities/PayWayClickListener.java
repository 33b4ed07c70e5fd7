/*
 * Applies the pay method picked in the pay-way popup to the bill. A member-card method opens the
 * pay service dialog and stops. A Hong Kong dollar method shows the conversion view, and a credit
 * method marks credit as used and checks only the deposit with id "-100". The matching method is
 * then checked, and on the first add its price is set to what remains after modifications and
 * checked deposits, divided by its rate. Finally the list and totals are refreshed and the screen
 * scrolls to the bottom.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.ScrollView;

import com.valdatro.magician.R;
import com.valdatro.magician.info.NewPayMethodInfo;
import com.valdatro.magician.widget.PayWayPopup;

class PayWayClickListener implements PayWayPopup.PayWayListener {

    final PayBillActivity payBillActivity;

    PayWayClickListener(PayBillActivity activity) {
        this.payBillActivity = activity;
    }

    @Override
    public void onBtnclick(NewPayMethodInfo payMethod) {
        // Titles are matched by substring, and the member-card branch returns before any other
        // state changes.
        if (payMethod.getPaytypetitle().contains("会员卡")) {
            payBillActivity.showPayServiceDialog(0);
            return;
        }
        if (payMethod.getPaytypetitle().contains("港币")) {
            payBillActivity.mConvertTv.setVisibility(View.VISIBLE);
        }
        if (payMethod.getPaytypetitle().contains("挂账")) {
            payBillActivity.isCreditUsed = true;
            for (int i = 0; payBillActivity.depositList != null && i < payBillActivity.depositList.size(); i++) {
                // Only the "-100" entry stays checked, so depositTotal below counts just that
                // deposit. The deposit input is cleared as well.
                if ("-100".equals(payBillActivity.depositList.get(i).getId())) {
                    payBillActivity.depositList.get(i).setIsCheck(1);
                } else {
                    payBillActivity.depositList.get(i).setIsCheck(0);
                }
            }
            payBillActivity.mDepositEd.setText("");
        }

        for (int i = 0; i < payBillActivity.payMethods.size(); i++) {
            if (payBillActivity.payMethods.get(i).getPaytypeid() == payMethod.getPaytypeid()) {
                payBillActivity.payMethods.get(i).setIscheck(true);
                float depositTotal = 0;
                // 重新计算可用的定金
                for (int j = 0; payBillActivity.depositList != null && j < payBillActivity.depositList.size(); j++) {
                    if (payBillActivity.depositList.get(j).getIsCheck() == 1) {
                        depositTotal += payBillActivity.depositList.get(j).getPrice()
                                * payBillActivity.depositList.get(j).getRate();
                    }
                }
                if (payBillActivity.checkIsFirstAdd()) {
                    // With shouldPay 100, modifyMoney 10, checked deposits of 20 and rate 1, the
                    // price is 70; with rate 2 it would be 35. The value is formatted with
                    // moneyFormat and then parsed back to a double.
                    payBillActivity.payMethods.get(i).setPayPrice(Double.parseDouble(payBillActivity.moneyFormat
                            .format((payBillActivity.orderPayInfo.getGetOrderMoneyDTO().getShouldPay()
                                            - payBillActivity.modifyMoney - depositTotal)
                                    / payBillActivity.payMethods.get(i).getRate())));
                }
            }
        }
        payBillActivity.mPayWayListView.updateUI();
        payBillActivity.updatePriceViews();
        payBillActivity.scrollToBottom((ScrollView) payBillActivity.findViewById(R.id.scroll_content));
    }
}
