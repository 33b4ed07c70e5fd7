/*
 * Handles printHelper's callbacks on the refund-success screen. onTicketSetting requests printer
 * info when auto-print is on. onPrinterInfo prints when a printer name is set, and onPrinterSet
 * sends the same print request. onPrinterList turns the shop printers into unchecked items for a
 * list dialog, and onPrinted shows the returned text in printTipView.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;
import android.view.View;

import com.valdatro.magician.bean.PrintItemBean;
import com.valdatro.magician.info.CurrentPrintInfo;
import com.valdatro.magician.info.PrintListInfo;
import com.valdatro.magician.info.PrintSucessInfo;
import com.valdatro.magician.info.PrintTicketInfo;
import com.valdatro.magician.callbacks.PrintCallback;
import com.valdatro.magician.utils.ToastMessages;

import java.util.ArrayList;

class RefundSuccessPrintCallback implements PrintCallback {

    final RefundSuccessActivity activity;

    RefundSuccessPrintCallback(RefundSuccessActivity rfActivity) {

        activity = rfActivity;
    }

    @Override
    public void onPrinterInfo(CurrentPrintInfo printInfo) {
        if (!TextUtils.isEmpty(printInfo.getResult().getPrinterName())) {
            // Sends a print with arguments 1 and 15 and the paynumber extra from the intent that
            // started the activity; an empty printer name sends nothing.
            activity.printHelper.sendPrinter(1, 15, activity.getIntent()
                    .getStringExtra("paynumber"), true);
        }
    }

    @Override
    public void onPrinterList(PrintListInfo list) {
        if (list.getShopPrinterList() != null
                && list.getShopPrinterList().size() > 0) {
            // Each shop printer becomes one item with its ID, its name as title and no check mark.
            // A null or empty list shows a toast instead of the dialog.
            ArrayList<PrintItemBean> printlist = new ArrayList<PrintItemBean>();
            for (PrintListInfo.ShopPrinterListBean printBean : list.getShopPrinterList()) {
                PrintItemBean itemBean = new PrintItemBean();
                itemBean.setId(printBean.getID());
                itemBean.setTitle(printBean.getPrinterName());
                itemBean.setIsCheck(false);
                printlist.add(itemBean);
            }
            activity.printHelper.showPrintListDialog(printlist, true);
        } else {
            ToastMessages.showCustomMessage("没有可配置的打印机");
        }
    }

    @Override
    public void onPrinterSet() {
        activity.printHelper.sendPrinter(1, 15, activity.getIntent()
                .getStringExtra("paynumber"), true);
    }

    @Override
    public void onPrinted(PrintSucessInfo sucessInfo) {
        // This check uses Apache's TextUtils; on an empty result the tip view is left as it was.
        if (!org.apache.http.util.TextUtils.isEmpty(sucessInfo.getResult())) {
            activity.printTipView.setVisibility(View.VISIBLE);
            activity.printTipView.setText(sucessInfo.getResult());
        }
    }

    @Override
    public void onTicketSetting(PrintTicketInfo ticketInfo) {
        // A null ticket info or null admin ticket info skips the printer request.
        if (ticketInfo != null && ticketInfo.getAdminTicketInfo() != null) {
            if (ticketInfo.getAdminTicketInfo().isIsAutoPrint()) {
                activity.printHelper.getPrinterInfo(true);
            }
        }
    }

    @Override
    public void onProductionPrinted(Object values) {
    }
}
