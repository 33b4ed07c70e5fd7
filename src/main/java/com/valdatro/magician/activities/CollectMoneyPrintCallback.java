/*
 * Handles print callbacks for CollectMoneyConsumptionDetailActivity through its cancelHelper. If
 * the printer info has no printer name, the printer list is requested; otherwise the finished
 * order's code is sent to print. A returned list becomes unchecked PrintItemBean entries for a
 * choice dialog, and a non-empty print result is shown as a toast. Ticket-setting,
 * production-printed and printer-set events are ignored.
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

class CollectMoneyPrintCallback implements PrintCallback
{
    CollectMoneyPrintCallback(CollectMoneyConsumptionDetailActivity activity)
    {
        this.activity = activity;
    }

    final CollectMoneyConsumptionDetailActivity activity;

    @Override
    public void onTicketSetting(PrintTicketInfo printInfo)
    {
    }

    @Override
    public void onProductionPrinted(Object loginOutInfo)
    {
    }

    @Override
    public void onPrinterInfo(CurrentPrintInfo currentInfo)
    {
        // With no finished order loaded there is no order code to print, so the printer info is
        // ignored.
        if (activity.overOrderInfo == null)
        {
            return;
        }
        // An empty or null printer name means no printer is set yet, so the list is fetched for
        // the user to choose from.
        if (TextUtils.isEmpty(currentInfo.getResult().getPrinterName()))
        {
            activity.cancelHelper.getPrinterList(false);
        }
        else
        {
            activity.cancelHelper.sendPrinter(2, 2, activity.overOrderInfo.getOrdercode(), true);
        }
    }

    @Override
    public void onPrinterList(PrintListInfo printListInfo)
    {
        // A null or empty printer list skips the dialog and shows a toast saying no printer can be
        // configured.
        if (printListInfo.getShopPrinterList() != null && printListInfo.getShopPrinterList().size() > 0)
        {
            ArrayList<PrintItemBean> printInfos = new ArrayList<PrintItemBean>();
            for (PrintListInfo.ShopPrinterListBean printInfo : printListInfo.getShopPrinterList())
            {
                PrintItemBean printItem = new PrintItemBean();
                printItem.setId(printInfo.getID());
                printItem.setTitle(printInfo.getPrinterName());
                // Every entry starts unchecked, so the dialog opens with no printer chosen.
                printItem.setIsCheck(false);
                printInfos.add(printItem);
            }
            activity.cancelHelper.showPrintListDialog(printInfos, false);
        }
        else
        {
            ToastMessages.showCustomMessage("当前账号没有可配置打印机");
        }
    }

    @Override
    public void onPrinterSet()
    {
    }

    @Override
    public void onPrinted(PrintSucessInfo printSucessInfo)
    {
        // Uses Apache's TextUtils. A null or empty result shows nothing.
        if (!org.apache.http.util.TextUtils.isEmpty(printSucessInfo.getResult()))
        {
            ToastMessages.showCustomMessage(printSucessInfo.getResult());
        }

    }
}
