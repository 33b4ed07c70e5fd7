package com.valdatro.magician.fragments;

import android.text.TextUtils;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaseFragmentActivity;
import com.valdatro.magician.bean.PrintItemBean;
import com.valdatro.magician.callbacks.PrintCallback;
import com.valdatro.magician.info.CurrentPrintInfo;
import com.valdatro.magician.info.PrintListInfo;
import com.valdatro.magician.info.PrintSucessInfo;
import com.valdatro.magician.info.PrintTicketInfo;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.ToastMessages;

import java.util.ArrayList;

/**
 * Turns print-step results after a shift handover into a summary dialog or a print request.
 */
class UnDutyClassPrintCallback implements PrintCallback {
    final UnDutyClassFragment fragment;

    UnDutyClassPrintCallback(UnDutyClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrinterInfo(CurrentPrintInfo mCurrentPrintInfo) {
        // With no printer name in the passed info, the dialog gets PrinterDialogCallback.
        // Otherwise it gets PrinterInfoDialogCallback and a print job is also sent at once.
        if (TextUtils.isEmpty(mCurrentPrintInfo.getResult().getPrinterName())) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("交班成功！");
            // The submitted amount is taken from the upBusyId text. Empty text shows 0, and
            // non-numeric text makes parseDouble throw NumberFormatException.
            buffer.append("\n上交营业款：￥" + (!TextUtils.isEmpty(fragment.upBusyId.getText().toString()) ? fragment.moneyFormat.format(Double.parseDouble(fragment.upBusyId.getText().toString())) : "0"));
            buffer.append("\n交班金额：￥" + fragment.moneyFormat.format(fragment.handOverInfo.getHandoverinfo().getLeavemoney()));
            // The printer line depends on the stored print info in MagicianUserInfo, not on the
            // mCurrentPrintInfo argument.
            if (!(MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo() == null || TextUtils.isEmpty(MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName()))) {
                buffer.append("\n【交班小票】由" + MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName() + "打印");
            }
            // The dialog is skipped when the fragment is detached.
            if (fragment.getActivity() != null) {
                ((BaseFragmentActivity) fragment.getActivity()).showInteractionDialog(fragment.getActivity(), buffer.toString(), "打印小票", "关闭", new PrinterDialogCallback(this));
            }
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append("交班成功！");
            buffer.append("\n上交营业款：￥" + (!TextUtils.isEmpty(fragment.upBusyId.getText().toString()) ? fragment.moneyFormat.format(Double.parseDouble(fragment.upBusyId.getText().toString())) : "0"));
            buffer.append("\n交班金额：￥" + fragment.moneyFormat.format(fragment.handOverInfo.getHandoverinfo().getLeavemoney()));
            if (!(MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo() == null || TextUtils.isEmpty(MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName()))) {
                buffer.append("\n【交班小票】由" + MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName() + "打印");
            }
            if (fragment.getActivity() != null) {
                ((BaseFragmentActivity) fragment.getActivity()).showInteractionDialog(fragment.getActivity(), buffer.toString(), "打印小票", "关闭", new PrinterInfoDialogCallback(this));
            }
            // Sent even when the fragment is detached and no dialog was shown.
            fragment.printHelper.sendPrinter(1, 14, "" + fragment.handOverId, true);
        }
    }

    @Override
    public void onPrinterList(PrintListInfo mCurrentPrintList) {
        // As the hand-over detail does: the shop's printers, all unchecked, to choose one from.
        if (mCurrentPrintList.getShopPrinterList() != null && mCurrentPrintList.getShopPrinterList().size() > 0) {
            ArrayList<PrintItemBean> printlist = new ArrayList<>();
            for (PrintListInfo.ShopPrinterListBean spb : mCurrentPrintList.getShopPrinterList()) {
                PrintItemBean pib = new PrintItemBean();
                pib.setId(spb.getID());
                pib.setTitle(spb.getPrinterName());
                pib.setIsCheck(false);
                printlist.add(pib);
            }
            fragment.printHelper.showPrintListDialog(printlist, true);
        } else {
            ToastMessages.showCustomMessage("没有可配置的打印机");
        }
    }

    @Override
    public void onPrinterSet() {
        // The chosen printer is set: the hand-over slip goes to it.
        fragment.printHelper.sendPrinter(1, 14, "" + fragment.handOverId, true);
    }

    @Override
    public void onPrinted(PrintSucessInfo result) {
        // Only shows a toast; no dialog or further request follows.
        ToastMessages.showCustomMessage("打印成功");
    }

    @Override
    public void onTicketSetting(PrintTicketInfo mAdminTicketInfo) {
        // A missing ticket or auto-print turned off shows the summary dialog. Auto-print on
        // fetches printer info at once with true.
        if (mAdminTicketInfo == null || mAdminTicketInfo.getAdminTicketInfo() == null || !mAdminTicketInfo.getAdminTicketInfo().isIsAutoPrint()) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("交班成功！");
            buffer.append("\n上交营业款：￥" + (!TextUtils.isEmpty(fragment.upBusyId.getText().toString()) ? fragment.moneyFormat.format(Double.parseDouble(fragment.upBusyId.getText().toString())) : "0"));
            buffer.append("\n交班金额：￥" + fragment.moneyFormat.format(fragment.handOverInfo.getHandoverinfo().getLeavemoney()));
            if (!(MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo() == null || TextUtils.isEmpty(MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName()))) {
                buffer.append("\n【交班小票】由" + MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName() + "打印");
            }
            if (fragment.getActivity() != null) {
                ((BaseFragmentActivity) fragment.getActivity()).showInteractionDialog(fragment.getActivity(), buffer.toString(), "打印小票", "关闭", new PrintDialogClickListener(this));
                return;
            }
            return;
        }
        fragment.printHelper.getPrinterInfo(true);
    }

    @Override
    public void onProductionPrinted(Object obj) {
    }
}
