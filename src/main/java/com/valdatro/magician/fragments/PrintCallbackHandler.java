/*
 * Print flow for an UnDutyClassFragment hand-over record. If the current printer has no name, the
 * printer list is fetched; otherwise the print request is sent at once. A fetched list is shown as
 * a dialog of unchecked choices, and once a printer is set, the same print request is sent.
 * Success and an empty printer list are reported by toast.
 */
package com.valdatro.magician.fragments;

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
 * UnDutyClassFragment 的打印回调实现类。
 */
class PrintCallbackHandler implements PrintCallback {

    final UnDutyClassFragment unDutyFragment;

    PrintCallbackHandler(UnDutyClassFragment unDutyFragment) {
        this.unDutyFragment = unDutyFragment;
    }

    @Override
    public void onPrinterInfo(CurrentPrintInfo currentPrintInfo) {
        if (TextUtils.isEmpty(currentPrintInfo.getResult().getPrinterName())) {
            unDutyFragment.payHelper.getPrinterList(false);
        } else {
            // handOverId is sent as a string. onPrinterSet passes identical arguments, so both
            // paths end in the same print request.
            unDutyFragment.payHelper.sendPrinter(2, 14, unDutyFragment.handOverId + "", false);
        }
    }

    @Override
    public void onPrinterList(PrintListInfo printListInfo) {
        // Each shop printer becomes a PrintItemBean keyed by its ID, titled by its name and
        // starting unchecked. A null or empty list shows a toast instead of a dialog.
        if (printListInfo.getShopPrinterList() != null && printListInfo.getShopPrinterList().size() > 0) {
            ArrayList<PrintItemBean> items = new ArrayList<>();
            for (PrintListInfo.ShopPrinterListBean bean : printListInfo.getShopPrinterList()) {
                PrintItemBean item = new PrintItemBean();
                item.setId(bean.getID());
                item.setTitle(bean.getPrinterName());
                item.setIsCheck(false);
                items.add(item);
            }
            unDutyFragment.payHelper.showPrintListDialog(items, false);

        } else {
            ToastMessages.showCustomMessage("没有可配置的打印机");
        }
    }

    @Override
    public void onPrinterSet() {
        unDutyFragment.payHelper.sendPrinter(2, 14, unDutyFragment.handOverId + "", false);
    }

    @Override
    public void onPrinted(PrintSucessInfo printSucessInfo) {
        ToastMessages.showCustomMessage("打印成功");
    }

    @Override
    public void onTicketSetting(PrintTicketInfo printTicketInfo) {

    }

    @Override
    public void onProductionPrinted(Object errorInfo) {

    }
}
