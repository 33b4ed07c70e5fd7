/*
 * Order-closing callback for the bill payment screen. Failure dismisses loading and opens the
 * collect-money success screen with payNumber. Success parses the order info and keeps its card
 * codes and order code on the activity. It then asks the online pay helper about auto-printing.
 * The positive branch either opens the refund screen or settles an account, and print asks for
 * printer info. Each method returns 0.
 */
package com.valdatro.magician.activities;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.callbacks.OverOrderCallback;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.OverOrderInfo;

import java.io.Serializable;

class PayBillCallback implements OverOrderCallback {
    final PayBillActivity activity;

    PayBillCallback(PayBillActivity outer) {
        activity = outer;
    }

    @Override
    public int OverOrderFail(Object result) {
        activity.mCustomLoadingView.dismiss();
        Intent intent = new Intent(activity, CollectMoneySuccessActivity.class);
        intent.putExtra("Payid", activity.payNumber);
        activity.startActivity(intent);
        return 0;
    }

    @Override
    public int OverOrderPosive(Object result) {
        // An Integer 1 opens the refund screen with the cardHashList entry for handCardNo, and any
        // other Integer settles handCardNo. A String result is itself settled as the card number;
        // other types do nothing.
        if (result instanceof Integer) {
            if ((Integer) result == 1) {
                Intent intent = new Intent(activity, ReFundActivity.class);
                intent.putExtra("HANDNO", (Serializable) activity.cardHashList.get(activity.handCardNo));
                activity.startActivity(intent);
            } else {
                activity.mCustomLoadingView.showLoading();
                // The loading view is shown before settling so the screen is covered while
                // settleAcount works.
                activity.mCustomLoadingView.setTransparentMode(2);
                activity.settleHelper.settleAcount(activity.handCardNo, 0);
            }
        } else if (result instanceof String) {
            activity.mCustomLoadingView.showLoading();
            activity.mCustomLoadingView.setTransparentMode(2);
            activity.settleHelper.settleAcount((String) result, 0);
        }
        return 0;
    }

    @Override
    public int OverOrderPrint(Object result) {
        activity.onlinePayHelper.getPrinterInfo(false);
        return 0;
    }

    @Override
    public int OverOrderSucess(Object result) {
        activity.mCustomLoadingView.dismiss();
        NetInfo info = (NetInfo) result;
        // info.getData() holds the JSON text, which fastjson maps onto OverOrderInfo.
        OverOrderInfo orderInfo = JSON.parseObject(info.getData(), OverOrderInfo.class);
        activity.remarkText = orderInfo.getLcardcodes();
        activity.payOrderCode = orderInfo.getOrdercode();
        // The stored order code and card codes are set before the auto-print check, so a later
        // print step can read them from the activity.
        activity.onlinePayHelper.getIsAutoPrint(2);
        return 0;
    }
}
