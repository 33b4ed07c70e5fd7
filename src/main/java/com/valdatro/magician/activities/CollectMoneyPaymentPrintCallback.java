/*
 * Handles print-service callbacks after checkout on CollectMoneyConsumptionDetailActivity.
 * Depending on ticket settings and on whether a printer name is known, it either shows a dialog
 * offering to go back home or to print, or shows the settle-success dialog and sends the print job
 * through the activity's paymentHelper. Each dialog message lists the order's comma-separated
 * lcardcodes. The current print info is read from the MagicianUserInfo singleton, separately from
 * any callback argument. onPrinterList turns the shop's printers into selectable items.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;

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

class CollectMoneyPaymentPrintCallback implements PrintCallback {

    final CollectMoneyConsumptionDetailActivity activity;

    CollectMoneyPaymentPrintCallback(CollectMoneyConsumptionDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public void onPrinterInfo(CurrentPrintInfo currentPrintInfo) {

        // An empty printer name in the reported info leads to a dialog; a non-empty one prints
        // right away.
        if (TextUtils.isEmpty(currentPrintInfo.getResult().getPrinterName())) {
            try {
                StringBuffer stringBuffer = new StringBuffer();
                // Example: "A1,,B2" splits to ["A1","","B2"] and, with the empty entry skipped,
                // gives "A1锁牌、B2锁牌". Java's split drops trailing empty strings, so "A1," gives
                // just "A1锁牌", and an empty string appends nothing.
                String[] sid=activity.overOrderInfo.getLcardcodes().split(",");
                for (int g=0;g<sid.length;g++){
                    if (g!=sid.length-1){
                        if (!TextUtils.isEmpty(sid[g])) {
                            // The separator is added only after entries that are not last, so the
                            // message never ends with one.
                            stringBuffer.append(sid[g] + "锁牌" + "、");
                        }
                    }else{
                        if (!TextUtils.isEmpty(sid[g])) {
                            stringBuffer.append(sid[g] + "锁牌");
                        }
                    }
                }
                stringBuffer.append("结账成功！");
                // The printer line is taken from the global print info, not from the
                // currentPrintInfo argument checked above.
                if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo() != null && !TextUtils.isEmpty(MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName())) {
                    stringBuffer.append("\n【结账小票】" + MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName());
                }
                activity.showInteractionDialog(activity, stringBuffer.toString(), "返回首页", "打印", new MainActivityNavigationCallback(this));
            } catch (com.alibaba.fastjson.JSONException e) {
                e.printStackTrace();
            }
        } else {
            activity.showSettleSuccessDialog();
            // Same print request as onPrinterSet, sent after the success dialog is shown.
            activity.paymentHelper.sendPrinter(1, 2, activity.overOrderInfo.getOrdercode(), false);
        }
    }

    @Override
    public void onPrinterSet() {
        activity.paymentHelper.sendPrinter(1, 2, activity.overOrderInfo.getOrdercode(), false);
    }

    @Override
    public void onPrinted(PrintSucessInfo printSucessInfo) {

    }

    @Override
    public void onProductionPrinted(Object obj) {

    }

    @Override
    public void onTicketSetting(PrintTicketInfo printTicketInfo) {
        // Every branch below reads overOrderInfo, so nothing happens until an order is loaded.
        if (activity.overOrderInfo == null) return;
        // When the admin ticket settings ask for automatic printing, the helper is asked for
        // printer info instead of a dialog being shown.
        if (printTicketInfo != null && printTicketInfo.getAdminTicketInfo() != null && printTicketInfo.getAdminTicketInfo().isIsAutoPrint()) {
            activity.paymentHelper.getPrinterInfo(true);
        } else {
            // Both branches build the same message and differ only in the dialog callback:
            // MainActivityPrinterCallback when a printer name is non-null, MainNavigationCallback
            // otherwise. This test checks only for null, while the line appended below needs a
            // non-empty name, so an empty name takes this branch without adding that line.
            if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo() != null && MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName() != null) {
                try {
                    StringBuffer stringBuffer = new StringBuffer();
                    String[] sid=activity.overOrderInfo.getLcardcodes().split(",");
                    for (int g=0;g<sid.length;g++){
                        if (g!=sid.length-1){
                            if (!TextUtils.isEmpty(sid[g])) {
                                stringBuffer.append(sid[g] + "锁牌" + "、");
                            }
                        }else{
                            if (!TextUtils.isEmpty(sid[g])) {
                                stringBuffer.append(sid[g] + "锁牌");
                            }
                        }
                    }
                    stringBuffer.append("结账成功！");
                    if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo() != null && !TextUtils.isEmpty(MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName())) {
                        // Unlike onPrinterInfo's message, this one wraps the printer name as
                        // "由…打印".
                        stringBuffer.append("\n【结账小票】由" + MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName() + "打印");
                    }
                    activity.showInteractionDialog(activity, stringBuffer.toString(), "返回首页", "打印", new MainActivityPrinterCallback(this));
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    StringBuffer stringBuffer = new StringBuffer();
                    String[] sid=activity.overOrderInfo.getLcardcodes().split(",");
                    for (int g=0;g<sid.length;g++){
                        if (g!=sid.length-1){
                            if (!TextUtils.isEmpty(sid[g])) {
                                stringBuffer.append(sid[g] + "锁牌" + "、");
                            }
                        }else{
                            if (!TextUtils.isEmpty(sid[g])) {
                                stringBuffer.append(sid[g] + "锁牌");
                            }
                        }
                    }
                    stringBuffer.append("结账成功！");
                    if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo() != null && !TextUtils.isEmpty(MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName())) {
                        stringBuffer.append("\n【结账小票】由" + MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName() + "打印");
                    }
                    activity.showInteractionDialog(activity, stringBuffer.toString(), "返回首页", "打印", new MainNavigationCallback(this));
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPrinterList(PrintListInfo printListInfo) {
        // A null or empty printer list only shows a toast; otherwise each printer becomes an
        // unchecked PrintItemBean carrying its ID and name.
        if (printListInfo.getShopPrinterList() != null && printListInfo.getShopPrinterList().size() > 0) {
            ArrayList<PrintItemBean> list = new ArrayList<>();
            for (PrintListInfo.ShopPrinterListBean bean : printListInfo.getShopPrinterList()) {
                PrintItemBean itemBean = new PrintItemBean();
                itemBean.setId(bean.getID());
                itemBean.setTitle(bean.getPrinterName());
                itemBean.setIsCheck(false);
                list.add(itemBean);
            }
            activity.paymentHelper.showPrintListDialog(list, false);
        } else {
            ToastMessages.showCustomMessage("没有可配置的打印机");
        }
    }
}
