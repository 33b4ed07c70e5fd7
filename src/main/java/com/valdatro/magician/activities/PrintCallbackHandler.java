/*
 * Handles printer events for the collect-money success screen through its settledPrintHelper.
 * Printer info with a name, a finished printer setup and auto-print ticket settings each call
 * sendPrinter(1, 2, overId, ...). A printer list becomes unchecked PrintItemBeans for a choice
 * dialog, and a print result text is shown in printTipView. Ticket settings also build a checkout
 * message from the comma-separated card ids in extraId and open a dialog whose print action is
 * OrderPrintCallback with auto-print on, or OrderManualPrintCallback otherwise.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;
import android.view.View;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.bean.PrintItemBean;
import com.valdatro.magician.callbacks.PrintCallback;
import com.valdatro.magician.info.CurrentPrintInfo;
import com.valdatro.magician.info.PrintListInfo;
import com.valdatro.magician.info.PrintSucessInfo;
import com.valdatro.magician.info.PrintTicketInfo;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.ToastMessages;

import java.util.ArrayList;
import java.util.Iterator;

class PrintCallbackHandler implements PrintCallback {
    final CollectMoneySuccessActivity activity;

    PrintCallbackHandler(CollectMoneySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrinterInfo(CurrentPrintInfo info) {
        // The print is sent only when the current printer has a non-empty name.
        if(!TextUtils.isEmpty(info.getResult().getPrinterName())){
            activity.settledPrintHelper.sendPrinter(1, 2, activity.overId,false);
        }
    }

    @Override
    public void onPrinterList(PrintListInfo printListInfo) {
        // A null or empty list shows the 没有可配置的打印机 toast instead of the dialog.
        if (printListInfo.getShopPrinterList() != null && printListInfo.getShopPrinterList().size() > 0) {
            ArrayList<PrintItemBean> beens = new ArrayList<PrintItemBean>();
            for (Iterator iterator = printListInfo.getShopPrinterList().iterator(); iterator.hasNext(); ) {
                PrintListInfo.ShopPrinterListBean bean = (PrintListInfo.ShopPrinterListBean) iterator.next();
                PrintItemBean item = new PrintItemBean();
                item.setId(bean.getID());
                item.setTitle(bean.getPrinterName());
                // Every entry starts unchecked; its id and title come from the shop printer's ID
                // and name.
                item.setIsCheck(false);
                beens.add(item);
            }
            activity.settledPrintHelper.showPrintListDialog(beens,false);
        } else {
            ToastMessages.showCustomMessage("没有可配置的打印机");
        }
    }

    @Override
    public void onPrinterSet() {
        activity.settledPrintHelper.sendPrinter(1, 2, activity.overId,false);
    }

    @Override
    public void onPrinted(PrintSucessInfo printSucessInfo) {
        if(!TextUtils.isEmpty(printSucessInfo.getResult()))
        {
            activity.printTipView.setVisibility(View.VISIBLE);
            activity.printTipView.setText(printSucessInfo.getResult());
        }
    }

    @Override
    public void onTicketSetting(PrintTicketInfo ticketInfo) {
        // With auto-print on, the print is sent at once with the last argument true. The else
        // branch sends nothing and only builds the dialog.
        if(ticketInfo != null && ticketInfo.getAdminTicketInfo() != null && ticketInfo.getAdminTicketInfo().isIsAutoPrint()){
            activity.settledPrintHelper.sendPrinter(1, 2, activity.overId,true);
            // With no extraId the auto print has already gone out, but no dialog is shown.
            if(TextUtils.isEmpty(activity.extraId)){
                return;
            }
            StringBuffer sbStr = new StringBuffer();
            String[] cardIds = activity.extraId.split(",");
            // For example, extraId "A1,,B2" splits into A1, an empty id and B2, and builds
            // "A1锁牌、B2锁牌". Empty ids are skipped, and only the last element leaves out the 、
            // separator.
            for (int i = 0; i < cardIds.length; i++) {
                if(i != cardIds.length - 1){
                    if(!TextUtils.isEmpty(cardIds[i])){
                        sbStr.append(cardIds[i]+"锁牌、");
                    }
                }else{
                    if(!TextUtils.isEmpty(cardIds[i])){
                        sbStr.append(cardIds[i]+"锁牌");
                    }
                }
            }
            sbStr.append("结账成功！");
            // The printer-name line is added only when the user has stored print info whose
            // printer name is non-empty.
            if(MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo() != null && !TextUtils.isEmpty(MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName())){
                sbStr.append("\n【结账小票】由" + MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName() + "打印");
            }
            activity.showInteractionDialog(activity,sbStr.toString(),"返回首页","打印",new OrderPrintCallback(this));
        }else{
            // Builds the same message as the auto-print branch. It differs only in sending nothing
            // first and in passing OrderManualPrintCallback to the dialog.
            if(TextUtils.isEmpty(activity.extraId)){
                return;
            }
            StringBuffer sbStr = new StringBuffer();
            String[] cardIds = activity.extraId.split(",");
            for (int i = 0; i < cardIds.length; i++) {
                if(i != cardIds.length - 1){
                    if(!TextUtils.isEmpty(cardIds[i])){
                        sbStr.append(cardIds[i]+"锁牌、");
                    }
                }else{
                    if(!TextUtils.isEmpty(cardIds[i])){
                        sbStr.append(cardIds[i]+"锁牌");
                    }
                }
            }
            sbStr.append("结账成功！");
            if(MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo() != null && !TextUtils.isEmpty(MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName())){
                sbStr.append("\n【结账小票】由" + MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName() + "打印");
            }
            activity.showInteractionDialog(activity,sbStr.toString(),"返回首页","打印",new OrderManualPrintCallback(this));
        }
    }

    @Override
    public void onProductionPrinted(Object printCutInfo) {

    }
}
