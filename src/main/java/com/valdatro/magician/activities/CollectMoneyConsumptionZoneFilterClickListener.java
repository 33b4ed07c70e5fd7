/*
 * Click listener for the consumption detail screen's right-hand title text. Each click builds a
 * fresh two-entry filter list, refund with id 1 and settle with id 2, and shows it as a drop-down
 * popup under that text. Button presses in the popup go to a SettleButtonListener that is handed
 * this listener.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.widget.RightTvClickPopup;

import java.util.ArrayList;
import java.util.List;

class CollectMoneyConsumptionZoneFilterClickListener implements View.OnClickListener {
    final CollectMoneyConsumptionDetailActivity activity;

    CollectMoneyConsumptionZoneFilterClickListener(CollectMoneyConsumptionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //创建数据源
        List<ZoneFilterBean> dataSourse = new ArrayList<>();
        // The third argument false leaves both entries unselected; because the list is rebuilt on
        // every click, no earlier choice carries over.
        ZoneFilterBean refundOption = new ZoneFilterBean(1, "退款", false);
        ZoneFilterBean settleOption = new ZoneFilterBean(2, "结账", false);
        dataSourse.add(refundOption);
        dataSourse.add(settleOption);
        //创建弹窗元素
        RightTvClickPopup rightTvClickPopup = new RightTvClickPopup(activity, dataSourse);
        //显示弹窗
        rightTvClickPopup.showAsDrop(activity.getRightTextView());
        //设置监听调用接口
        rightTvClickPopup.setOnBtnclickLintener(new SettleButtonListener(this));
    }
}
