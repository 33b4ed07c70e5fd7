/*
 * Handles a tap on a payment method in the bill screen. It first checks scan-pay availability and
 * the rule that '挂账' cannot be mixed with other methods, then acts by kind. '会员卡' opens a service
 * dialog or clears the chosen member, '扫码支付' launches the barcode scanner, '港币' reveals the
 * conversion text, and '挂账' toggles credit mode and resets deposits. Matching entries in
 * payMethods are then toggled and priced from the remaining amount, and the screen's list and
 * totals are refreshed.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.google.zxing.client.android.CaptureActivity;
import com.valdatro.magician.R;
import com.valdatro.magician.info.NewPayMethodInfo;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.thirdpart.crouton.Crouton;
import com.valdatro.magician.thirdpart.crouton.CroutonStyle;

class PayMethodItemClickListener implements AdapterView.OnItemClickListener {
    final PayBillActivity activity;

    PayMethodItemClickListener(PayBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item comes from payTypeList by adapter position, while checked state and
        // mixing are judged over payMethods.
        NewPayMethodInfo payTypeinfo = this.activity.payTypeList.get(position);
        if (payTypeinfo.getPaytypetitle().contains("扫码支付")) {
            // Scan pay is refused with a toast while onlinePayEnabled is 0.
            if (this.activity.onlinePayEnabled == 0) {
                ToastMessages.showCustomMessage("暂未开通扫码支付功能，请到电脑端开通！");
                return;
            }
        }
        // tempCheck counts checked methods; isContain becomes 1 when one of them is '挂账'.
        int tempCheck = 0;
        int isContain = 0;
        for (NewPayMethodInfo method : this.activity.payMethods) {
            if (method.isIscheck()) {
                tempCheck++;
            }
            if (method.getPaytypetitle().contains("挂账") && method.isIscheck()) {
                isContain = 1;
            }
        }
        // While credit mode is on, tapping any other method is rejected with an alert; tapping
        // '挂账' again passes through and turns credit mode off.
        if (this.activity.isCreditUsed && !payTypeinfo.getPaytypetitle().contains("挂账")) {
            Crouton.cancelAllCroutons();
            Crouton.makeText(this.activity, "挂账不支持混合支付！", CroutonStyle.ALERT, this.activity.hintLl).show();
            return;
        }
        // Adding '挂账' on top of other checked methods is rejected the same way. For example, with
        // cash checked (tempCheck 1, isContain 0), tapping '挂账' shows the alert.
        if (tempCheck > 0 && isContain == 0 && payTypeinfo.getPaytypetitle().contains("挂账")) {
            Crouton.cancelAllCroutons();
            Crouton.makeText(this.activity, "挂账不支持混合支付！", CroutonStyle.ALERT, this.activity.hintLl).show();
            return;
        }
        if (isContain == 0) {
            double money = this.activity.remainingAmount;
        }
        if (payTypeinfo.getPaytypetitle().contains("会员卡")) {
            // An unchecked member card is not checked here; the dialog from
            // showPayServiceDialog(0) takes over and the method returns early.
            if (!payTypeinfo.isIscheck()) {
                this.activity.showPayServiceDialog(0);
                this.activity.payTypeAdapter.notifyDataSetChanged();
                return;
            } else {
                // Unchecking clears the selected member and reloads the order amount before the
                // views refresh.
                payTypeinfo.setIscheck(false);
                this.activity.selectedMember = null;
                this.activity.payTypeAdapter.notifyDataSetChanged();
                this.activity.loadOrderMoney();
                this.activity.mPayWayListView.updateUI();
                this.activity.updatePriceViews();
            }
        } else {
            if (payTypeinfo.getPaytypetitle().contains("扫码支付")) {
                // Only an unchecked scan-pay item opens the scanner, with request code 130; the
                // loop below skips scan-pay entries.
                if (!payTypeinfo.isIscheck()) {
                    Intent intent = new Intent(this.activity, CaptureActivity.class);
                    // The scan box is square, half the display width on each side, e.g. 540 by 540
                    // on a 1080-wide display; the remaining amount is passed as a float.
                    intent.putExtra("SCAN_WIDTH", (DensityUtils.getDisplayWidth(this.activity) * 1) / 2);
                    intent.putExtra("SCAN_HEIGHT", (DensityUtils.getDisplayWidth(this.activity) * 1) / 2);
                    intent.putExtra("ENTRY_TYPE", 2);
                    intent.putExtra("MONEY_DATA", (float) this.activity.remainingAmount);
                    intent.setAction("com.google.zxing.client.android.SCAN");
                    this.activity.startActivityForResult(intent, 130);
                }
            }
            if (payTypeinfo.getPaytypetitle().contains("港币")) {
                this.activity.mConvertTv.setVisibility(View.VISIBLE);
            }
            if (payTypeinfo.getPaytypetitle().contains("挂账")) {
                if (!this.activity.isCreditUsed) {
                    this.activity.isCreditUsed = true;
                    // Entering credit mode checks only the deposit whose id is "-100", unchecks
                    // the rest, then empties the deposit input.
                    for (int i = 0; this.activity.depositList != null && i < this.activity.depositList.size(); i++) {
                        String depositId = this.activity.depositList.get(i).getId();
                        if ("-100".equals(depositId)) {
                            this.activity.depositList.get(i).setIsCheck(1);
                        } else {
                            this.activity.depositList.get(i).setIsCheck(0);
                        }
                    }
                    this.activity.mDepositEd.setText("");
                } else {
                    this.activity.isCreditUsed = false;
                }
            }
        }
        // Toggles every payMethods entry whose paytypeid matches the tapped item.
        for (int i = 0; i < this.activity.payMethods.size(); i++) {
            if (this.activity.payMethods.get(i).getPaytypeid() == payTypeinfo.getPaytypeid()) {
                if (!payTypeinfo.getPaytypetitle().contains("扫码支付")) {
                    // Member-card items reach here only when being unchecked, and they were
                    // already unchecked above, so only other kinds flip payTypeinfo here.
                    if (!payTypeinfo.getPaytypetitle().contains("会员卡")) {
                        if (payTypeinfo.isIscheck()) {
                            payTypeinfo.setIscheck(false);
                        } else {
                            payTypeinfo.setIscheck(true);
                        }
                    }
                    if (this.activity.payMethods.get(i).isIscheck()) {
                        this.activity.payMethods.get(i).setIscheck(false);
                        this.activity.payTypeAdapter.notifyDataSetChanged();
                    } else {
                        this.activity.payMethods.get(i).setIscheck(true);
                        // A newly checked method is priced at remainingAmount divided by its rate
                        // and rounded through moneyFormat; e.g. 100 at rate 2 gives 50.
                        this.activity.payMethods.get(i).setPayPrice(Double.parseDouble(this.activity.moneyFormat.format(this.activity.remainingAmount / this.activity.payMethods.get(i).getRate())));
                        this.activity.payTypeAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // Every path that reaches here refreshes the list and prices, then scrolls the page to the
        // bottom.
        this.activity.mPayWayListView.updateUI();
        this.activity.updatePriceViews();
        PayBillActivity.scrollToBottom((ScrollView) this.activity.findViewById(R.id.scroll_content));
    }
}
