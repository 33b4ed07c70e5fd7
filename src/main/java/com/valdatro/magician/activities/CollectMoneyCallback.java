/*
 * Receives order-settlement results for the collect-money success screen and drives its follow-up
 * actions. On success it parses the response data into an order info object, stores the card codes
 * and order code on the activity, and asks the settled print helper about auto printing. On
 * failure it only hides the loading view. OverOrderPosive dispatches on its argument: an Integer
 * selects refund or receipt printing, and a String is printed directly.
 */
package com.valdatro.magician.activities;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.callbacks.OverOrderCallback;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.OverOrderInfo;

class CollectMoneyCallback implements OverOrderCallback {
    final CollectMoneySuccessActivity activity;

    CollectMoneyCallback(CollectMoneySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public int OverOrderSucess(Object object) {
        activity.loadingView.dismiss();
        // A JSON parse failure is only logged, leaving extraId and overId unchanged and skipping
        // the auto-print check.
        try {
            OverOrderInfo overOrder = JSON.parseObject(((NetInfo) object).getData(),
                    OverOrderInfo.class);
            activity.extraId = overOrder.getLcardcodes();
            activity.overId = overOrder.getOrdercode();
            activity.settledPrintHelper.getIsAutoPrint(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public int OverOrderFail(Object object) {
        activity.loadingView.dismiss();
        return 0;
    }

    @Override
    public int OverOrderPosive(Object object) {
        if (object instanceof Integer) {
            int state = (Integer) object;
            if (state == 1) {// 点击了退款按钮
                // Refund opens only when at least one success bean exists, and it passes the first
                // bean's card id as HANDNO.
                if (activity.successBeans.size() > 0) {
                    Intent intent = new Intent(activity, ReFundActivity.class);
                    intent.putExtra("HANDNO", activity.successBeans.get(0).getLcardid());
                    activity.startActivity(intent);
                }
            } else if (state == 2) {// 打印小票
                activity.loadingView.showLoading();
                activity.loadingView.setTransparentMode(2);
                // State 2 prints the activity's accumulated text buffer, while a String argument
                // prints that string instead.
                activity.printTask.settleAcount(activity.textBuffer.toString(), 0);
            }

        } else if (object instanceof String) {
            // 打印小票
            activity.loadingView.showLoading();
            activity.loadingView.setTransparentMode(2);
            activity.printTask.settleAcount((String) object, 0);
        }
        return 0;
    }

    @Override
    public int OverOrderPrint(Object object) {
        activity.overPrintHelper.getPrinterInfo(false);
        return 0;
    }


}
