/*
 * Handles printing for the duty handover detail screen. When the printer query returns no printer
 * name, it fetches the shop printer list through the activity's dataLoader, turns the list into
 * unchecked items and shows them in a picker dialog. When a printer is already known, or once one
 * has been set, it sends a print request for the handover id from the launching intent. A
 * successful print shows a toast, and the ticket-setting and production callbacks do nothing.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;

import com.valdatro.magician.bean.PrintItemBean;
import com.valdatro.magician.callbacks.PrintCallback;
import com.valdatro.magician.info.CurrentPrintInfo;
import com.valdatro.magician.info.PrintListInfo;
import com.valdatro.magician.info.PrintSucessInfo;
import com.valdatro.magician.info.PrintTicketInfo;
import com.valdatro.magician.utils.ToastMessages;

import java.util.ArrayList;

/**
 * 交接班打印回调
 */
class DutyClassPrintCallback implements PrintCallback{

    /**
     * Activity whose dataLoader and intent every print callback here uses.
     */
    final DutyClassDetailActivity activity;

    DutyClassPrintCallback(DutyClassDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrinterInfo(CurrentPrintInfo cpi) {
        // An empty printer name means no printer is configured yet, so the list is fetched instead
        // of printing.
        if (TextUtils.isEmpty(cpi.getResult().getPrinterName())) {
            activity.dataLoader.getPrinterList(false);// 未设置打印机时获取打印机列表
        } else {
            // Arguments 2 and 14 are passed through as given. The HandOverID extra defaults to 0
            // when absent and is sent as a string, so an id of 37 becomes "37".
            activity.dataLoader.sendPrinter(2,
                    14, activity.getIntent().getIntExtra("HandOverID", 0) + "", false);
        }
    }

    @Override
    public void onPrinterList(PrintListInfo pli) {
        // A null or empty list shows a toast instead of opening an empty dialog.
        if (pli.getShopPrinterList() != null && pli.getShopPrinterList().size() > 0) {
            ArrayList<PrintItemBean> printlist = new ArrayList<>();
            for (PrintListInfo.ShopPrinterListBean spb : pli.getShopPrinterList()) {
                PrintItemBean pib = new PrintItemBean();
                pib.setId(spb.getID());
                pib.setTitle(spb.getPrinterName());
                // Every entry starts unchecked, so the dialog opens with nothing selected.
                pib.setIsCheck(false);
                printlist.add(pib);
            }
            activity.dataLoader.showPrintListDialog(printlist, false);
        } else {
            ToastMessages.showCustomMessage("没有可配置的打印机");
        }
    }

    @Override
    public void onPrinterSet() {
        // Sends the same print request as onPrinterInfo.
        activity.dataLoader.sendPrinter(2,
                14, activity.getIntent().getIntExtra("HandOverID", 0) + "", false);
    }

    @Override
    public void onPrinted(PrintSucessInfo psi) {
        ToastMessages.showCustomMessage("打印成功");
    }

    @Override
    public void onTicketSetting(PrintTicketInfo pti) {
        // do nothing
    }

    @Override
    public void onProductionPrinted(Object data) {
        // do nothing
    }
}
