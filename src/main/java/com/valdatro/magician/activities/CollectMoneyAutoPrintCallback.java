/*
 * Handles print-service callbacks for the collect-money success screen, reaching the print helper
 * and views through the activity it holds. When the printer info has no printer name, it requests
 * the printer list, which is turned into a selection dialog. Once a printer is named or set, it
 * sends the receipt print for the activity's payId. A non-empty print result is shown in the
 * activity's tip view. Ticket-setting and production-print callbacks do nothing here.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;
import android.view.View;

import com.valdatro.magician.bean.PrintItemBean;
import com.valdatro.magician.callbacks.PrintCallback;
import com.valdatro.magician.info.CurrentPrintInfo;
import com.valdatro.magician.info.PrintListInfo;
import com.valdatro.magician.info.PrintSucessInfo;
import com.valdatro.magician.info.PrintTicketInfo;
import com.valdatro.magician.utils.ToastMessages;

import java.util.ArrayList;

/**
 * 打印回调
 *
 */
class CollectMoneyAutoPrintCallback implements PrintCallback {
    final CollectMoneySuccessActivity activity;

    CollectMoneyAutoPrintCallback(CollectMoneySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrinterInfo(CurrentPrintInfo info) {
        if (TextUtils.isEmpty(info.getResult().getPrinterName())) {
            // 要先选打印机,再获取打印机列表
            activity.autoPrintHelper.getPrinterList(false);
        } else {
            // Same arguments as onPrinterSet, so both paths print the same receipt for payId.
            activity.autoPrintHelper.sendPrinter(2, 7, activity.payId, false);
        }
    }

    @Override
    public void onPrinterList(PrintListInfo info) {
        // A null or empty printer list shows a toast instead of a dialog.
        if (info.getShopPrinterList() != null && info.getShopPrinterList().size() > 0) {
            ArrayList<PrintItemBean> list = new ArrayList<PrintItemBean>();
            for (PrintListInfo.ShopPrinterListBean shopPrinterListBean : info
                    .getShopPrinterList()) {
                PrintItemBean bean = new PrintItemBean();
                bean.setId(shopPrinterListBean.getID());
                bean.setTitle(shopPrinterListBean.getPrinterName());
                // Every printer starts unchecked, so the dialog opens with nothing preselected.
                bean.setIsCheck(false);
                list.add(bean);
            }

            activity.autoPrintHelper.showPrintListDialog(list, false);
        } else {
            ToastMessages.showCustomMessage("没有可配置的打印机");
        }
    }

    @Override
    public void onPrinterSet() {
        activity.autoPrintHelper.sendPrinter(2, 7, activity.payId, false);
    }

    @Override
    public void onPrinted(PrintSucessInfo info) {

        // A null or empty result leaves the tip view hidden or unchanged.
        if (!TextUtils.isEmpty(info.getResult())) {
            activity.printTipView.setVisibility(View.VISIBLE);
            activity.printTipView.setText(info.getResult());
        }
    }

    @Override
    public void onTicketSetting(PrintTicketInfo info) {

    }

    @Override
    public void onProductionPrinted(Object obj) {

    }
}
