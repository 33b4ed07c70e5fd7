/*
 * Receives the outcome callbacks of the order-settling flow for
 * CollectMoneyConsumptionDetailActivity and acts on that activity's loading view, helpers and
 * fields directly; every method returns 0.
 */
package com.valdatro.magician.activities;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.callbacks.OverOrderCallback;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.OverOrderInfo;

class CollectOverOrderCallback implements OverOrderCallback {
    final CollectMoneyConsumptionDetailActivity activity;

    CollectOverOrderCallback(CollectMoneyConsumptionDetailActivity collectMoneyConsumptionDetailActivity) {
        activity = collectMoneyConsumptionDetailActivity;
    }

    @Override
    public int OverOrderFail(Object data) {
        activity.loadingView.dismiss();
        return 0;
    }

    @Override
    public int OverOrderPosive(Object data) {
        // An Integer 1 opens ReFundActivity for the first consumption's card, doing nothing when
        // the list is empty. Any other Integer settles with cardNoBuffer, and a String is passed
        // through as is, e.g. "A01" leads to settleAcount("A01", 0).
        if (data instanceof Integer) {
            if (Integer.parseInt("" + data) == 1) {
                if (activity.consumptionList.size() > 0) {
                    Intent intent = new Intent(activity, ReFundActivity.class);
                    intent.putExtra("HANDNO", activity.consumptionList.get(0).getLcardcodeId());
                    activity.startActivity(intent);
                }
            } else {
                activity.loadingView.showLoading();
                activity.loadingView.setTransparentMode(2);
                activity.requestHelper.settleAcount(activity.cardNoBuffer.toString(), 0);
            }
        } else if (data instanceof String) {
            activity.loadingView.showLoading();
            activity.loadingView.setTransparentMode(2);
            activity.requestHelper.settleAcount((String) data, 0);
        }

        return 0;
    }

    /**
     * 打印方法
     */
    @Override
    public int OverOrderPrint(Object data) {
        OverOrderInfo overOrder = (OverOrderInfo) data;
        activity.cancelHelper.getPrinterInfo(false);
        return 0;
    }

    /**
     * 结算成功
     */
    @Override
    public int OverOrderSucess(Object data) {
        // Stops the loader and requests the auto-print setting, then keeps the parsed settlement
        // result on the activity.
        activity.loadingView.dismiss();
        activity.paymentHelper.getIsAutoPrint(2);
        NetInfo netInfo = (NetInfo) data;
        activity.overOrderInfo = JSON.parseObject(netInfo.getData(),OverOrderInfo.class);
        return 0;
    }
}
