/*
 * Handles print-helper callbacks on the order success screen, keyed to successBean's serial
 * number. When the current printer has no name, it fetches the shop printer list and shows a
 * picker. With a name, or once a printer is picked, it sends the print request. A non-empty print
 * result is shown in printTipText2. A production-print reply hides the loading view and toasts
 * success or the reply's error message, and ticket settings are ignored.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;
import android.view.View;

import com.valdatro.magician.bean.PrintItemBean;
import com.valdatro.magician.callbacks.PrintCallback;
import com.valdatro.magician.info.CurrentPrintInfo;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.PrintListInfo;
import com.valdatro.magician.info.PrintSucessInfo;
import com.valdatro.magician.info.PrintTicketInfo;
import com.valdatro.magician.utils.ToastMessages;

import java.util.ArrayList;

    class OrderSuccessPrintOpenCallback implements PrintCallback {
        final OrderSuccessActivity activity;

        OrderSuccessPrintOpenCallback(OrderSuccessActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPrinterInfo(CurrentPrintInfo currentPrintInfo) {
            // An empty printer name leads to the printer list so the user can choose a printer
            // before anything is sent.
            if (TextUtils.isEmpty(currentPrintInfo.getResult().getPrinterName())) {
                activity.printHelper3.getPrinterList(true);
            } else {
                activity.printHelper3.sendPrinter(2,
                        17, activity.successBean.getSerialNumber(), false);
            }
        }

        @Override
        public void onPrinterList(PrintListInfo printListInfo) {
            // A null or empty list shows the "no configurable printer" toast and opens no dialog.
            if (printListInfo.getShopPrinterList() != null
                    && printListInfo.getShopPrinterList().size() > 0) {
                ArrayList<PrintItemBean> aplist = new ArrayList<>();
                for (PrintListInfo.ShopPrinterListBean bean :
                        printListInfo.getShopPrinterList()) {
                    PrintItemBean item = new PrintItemBean();
                    item.setId(bean.getID());
                    item.setTitle(bean.getPrinterName());
                    item.setIsCheck(false);
                    aplist.add(item);
                }
                activity.printHelper3.showPrintListDialog(aplist, true);
            } else {
                ToastMessages.showCustomMessage("没有可配置的打印机");
            }
        }

        @Override
        public void onPrinterSet() {
            // Sends the same request as the named-printer branch of onPrinterInfo.
            activity.printHelper3.sendPrinter(2, 17, activity.successBean.getSerialNumber(),
                    false);
        }

        @Override
        public void onPrinted(PrintSucessInfo printSucessInfo) {
            if (!TextUtils.isEmpty(printSucessInfo.getResult())) {
                activity.printTipText2.setVisibility(View.VISIBLE);
                activity.printTipText2.setText(printSucessInfo.getResult());
            }
        }

        @Override
        public void onTicketSetting(PrintTicketInfo printTicketInfo) {

        }

        @Override
        public void onProductionPrinted(Object object) {
            // The loading view is hidden before any check, so it closes even when the reply is
            // null and no toast appears.
            activity.loadingView.dismiss();
            NetBaseInfo baseInfo = (NetBaseInfo) object;
            if (null != baseInfo) {
                // Success toasts "print sent successfully"; an error shows the message the reply
                // carries.
                if (!baseInfo.isError()) {
                    ToastMessages.showCustomMessage("打印发送成功！");
                } else {
                    ToastMessages.showCustomMessage(baseInfo.getErrMsg());
                }
            }
        }


    }
