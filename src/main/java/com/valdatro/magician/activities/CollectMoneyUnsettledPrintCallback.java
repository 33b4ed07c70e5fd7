/*
 * Drives automatic printing on the collect-money success screen through the print helper's
 * callbacks. A ticket setting with auto-print on requests the current printer, and a named printer
 * then gets a print request for payId. A printer chosen from the list dialog triggers the same
 * request. Printer lists become unchecked dialog items and an empty list gives a toast. A
 * non-empty print result is shown in printTipView, and production-print replies are ignored.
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

    class CollectMoneyUnsettledPrintCallback implements PrintCallback {

        final CollectMoneySuccessActivity activity;

        CollectMoneyUnsettledPrintCallback(CollectMoneySuccessActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPrinterInfo(CurrentPrintInfo currentPrintInfo) {
            // With no printer name, nothing is sent and no printer list is fetched, so the
            // automatic print stops here.
            if (!TextUtils.isEmpty(currentPrintInfo.getResult().getPrinterName())) {
                activity.unsettledPrintHelper.sendPrinter(1, 7, activity.payId, true);
            }
        }

        @Override
        public void onPrinterList(PrintListInfo printListInfo) {
            // A null or empty printer list goes to the toast branch, which tells the user there is
            // no configurable printer.
            if (printListInfo.getShopPrinterList() != null
                    && printListInfo.getShopPrinterList().size() > 0) {
                ArrayList<PrintItemBean> aplist = new ArrayList<>();
                for (PrintListInfo.ShopPrinterListBean bean :
                        printListInfo.getShopPrinterList()) {
                    // Each shop printer becomes an unchecked dialog item keyed by its ID and
                    // titled with its name.
                    PrintItemBean item = new PrintItemBean();
                    item.setId(bean.getID());
                    item.setTitle(bean.getPrinterName());
                    item.setIsCheck(false);
                    aplist.add(item);
                }
                activity.unsettledPrintHelper.showPrintListDialog(aplist, true);
            } else {
                ToastMessages.showCustomMessage("没有可配置的打印机");
            }
        }

        @Override
        public void onPrinterSet() {
            // Sends the same request as onPrinterInfo but skips the printer-name check.
            activity.unsettledPrintHelper.sendPrinter(1, 7, activity.payId, true);
        }

        @Override
        public void onPrinted(PrintSucessInfo printSucessInfo) {
            if (!TextUtils.isEmpty(printSucessInfo.getResult())) {
                activity.printTipView.setVisibility(View.VISIBLE);
                activity.printTipView.setText(printSucessInfo.getResult());
            }
        }

        @Override
        public void onTicketSetting(PrintTicketInfo printTicketInfo) {
            // Each link is null-checked, so a missing setting or disabled auto-print leaves the
            // print chain unstarted.
            if (printTicketInfo != null
                    && printTicketInfo.getAdminTicketInfo() != null
                    && printTicketInfo.getAdminTicketInfo().isIsAutoPrint()) {
                activity.unsettledPrintHelper.getPrinterInfo(true);
            }
        }

        @Override
        public void onProductionPrinted(Object object) {

        }
    }
