/*
 * Drives the refund receipt print flow started by PrintButtonListener, reaching the activity's
 * backupPrintHelper through the owner. With no printer named, it fetches the shop's printers and
 * shows them as unchecked rows in a selection dialog. It prints once a printer is set. With a
 * printer named, it prints straight away. Any returned result text is shown in the activity's tip
 * view.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;
import android.view.View;

import com.valdatro.magician.bean.PrintItemBean;
import com.valdatro.magician.info.CurrentPrintInfo;
import com.valdatro.magician.info.PrintListInfo;
import com.valdatro.magician.info.PrintSucessInfo;
import com.valdatro.magician.info.PrintTicketInfo;
import com.valdatro.magician.utils.ToastMessages;

import java.util.ArrayList;

class RefundPrintCallback implements com.valdatro.magician.callbacks.PrintCallback {
    final PrintButtonListener owner;

    RefundPrintCallback(PrintButtonListener listener) {
        owner = listener;
    }

    @Override
    public void onPrinterInfo(CurrentPrintInfo info) {
        // An empty or null printer name is treated as no current printer, so the printer list is
        // requested instead of printing.
        if (TextUtils.isEmpty( info.getResult().getPrinterName())){
            owner.activity.backupPrintHelper.getPrinterList(true);
        }else {
            // Prints the refund identified by the 'paynumber' intent extra; a missing extra is
            // passed on as null.
            owner.activity.backupPrintHelper.sendPrinter(2,15,owner.activity.getIntent().getStringExtra("paynumber"),true);
        }
    }

    @Override
    public void onPrinterList(PrintListInfo listInfo) {

        // A null or empty printer list shows a toast instead of the selection dialog.
        if (listInfo.getShopPrinterList() != null && listInfo.getShopPrinterList().size() > 0) {
            ArrayList<PrintItemBean> printerList = new ArrayList<>();
            for (PrintListInfo.ShopPrinterListBean printerListBean : listInfo.getShopPrinterList()) {
                PrintItemBean printerBean = new PrintItemBean();
                printerBean.setId(printerListBean.getID());
                printerBean.setTitle(printerListBean.getPrinterName());
                // One row is made per shop printer, keeping its ID and name, and every row starts
                // unchecked.
                printerBean.setIsCheck(false);
                printerList.add(printerBean);
            }

            owner.activity.backupPrintHelper.showPrintListDialog(printerList,true);
        } else {
            ToastMessages.showCustomMessage("没有可配置的打印机");
        }
    }

    @Override
    public void onPrinterSet() {
        // Uses the same send call as the named-printer branch of onPrinterInfo.
        owner.activity.backupPrintHelper.sendPrinter(2,15,owner.activity.getIntent().getStringExtra("paynumber"),true);
    }

    @Override
    public void onPrinted(PrintSucessInfo m) {
        // Uses the Apache TextUtils check, so a null or empty result leaves the tip view as it
        // was.
        if (!org.apache.http.util.TextUtils.isEmpty(m.getResult())) {

            owner.activity.printTipView.setVisibility(View.VISIBLE);
            owner.activity.printTipView.setText(m.getResult());
        }
    }

    /**
     * Ticket-setting events are ignored here.
     */
    @Override
    public void onTicketSetting(PrintTicketInfo m) {

    }

    /**
     * Production-print events are ignored here.
     */
    @Override
    public void onProductionPrinted(Object finalRes) {

    }
}
