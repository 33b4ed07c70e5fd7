/*
 * Reacts to printer events for CollectMoneySuccessActivity by driving the activity's
 * overPrintHelper. If the current printer info has no printer name, it asks the helper for the
 * printer list and shows the shop printers as unchecked choices. After a printer is set, it sends
 * the print request for the activity's overId. With a name already present, it sends that request
 * directly. A non-empty print result is shown in the activity's tip view, and ticket-setting and
 * production-print events are ignored.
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

class CollectMoneyPrinterCallback implements PrintCallback {
    final CollectMoneySuccessActivity activity;

    CollectMoneyPrinterCallback(CollectMoneySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrinterInfo(CurrentPrintInfo currentPrintInfo) {
        if (TextUtils.isEmpty(currentPrintInfo.getResult().getPrinterName())) {
            activity.overPrintHelper.getPrinterList(false);
        } else {
            activity.overPrintHelper.sendPrinter(2, 2, activity.overId, false);
        }
    }

    @Override
    public void onPrinterList(PrintListInfo printListInfo) {
        // A null or empty printer list shows a toast instead of an empty dialog.
        if (printListInfo.getShopPrinterList() != null && printListInfo.getShopPrinterList().size() > 0) {
            ArrayList<PrintItemBean> list = new ArrayList<>();
            for (PrintListInfo.ShopPrinterListBean item : printListInfo.getShopPrinterList()) {
                PrintItemBean printItem = new PrintItemBean();
                printItem.setId(item.getID());
                printItem.setTitle(item.getPrinterName());
                printItem.setIsCheck(false);
                list.add(printItem);
            }
            activity.overPrintHelper.showPrintListDialog(list, false);

        } else {
            ToastMessages.showCustomMessage("没有可配置的打印机");
        }
    }

    @Override
    public void onPrinterSet() {
        // Sends the same print request as onPrinterInfo does when a printer name is already
        // present.
        activity.overPrintHelper.sendPrinter(2, 2, activity.overId, false);
    }

    @Override
    public void onPrinted(PrintSucessInfo printSucessInfo) {
        // Only a non-empty result reveals the tip; otherwise the tip view keeps its current
        // visibility and text.
        if (!org.apache.http.util.TextUtils.isEmpty(printSucessInfo.getResult())) {
            activity.printTipView.setVisibility(View.VISIBLE);
            activity.printTipView.setText(printSucessInfo.getResult());
        }
    }

    @Override
    public void onTicketSetting(PrintTicketInfo printTicketInfo) {

    }

    @Override
    public void onProductionPrinted(Object obj) {

    }
}
