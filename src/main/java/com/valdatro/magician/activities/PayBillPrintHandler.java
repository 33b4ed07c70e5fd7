/*
 * Printer callback for the pay-bill screen that routes printer events through the activity's
 * online pay helper. Printer info that carries a name, or a completed printer setup, triggers a
 * print request using the intent's "id" extra. A printer list becomes unchecked items for a
 * selection dialog. Ticket settings lead on to the collect-money success screen. The two
 * print-completion callbacks do nothing.
 */
package com.valdatro.magician.activities;

import android.content.Intent;

import com.valdatro.magician.bean.PrintItemBean;
import com.valdatro.magician.info.CurrentPrintInfo;
import com.valdatro.magician.info.PrintListInfo;
import com.valdatro.magician.info.PrintSucessInfo;
import com.valdatro.magician.info.PrintTicketInfo;
import com.valdatro.magician.callbacks.PrintCallback;
import com.valdatro.magician.utils.ToastMessages;

import java.util.ArrayList;

import org.apache.http.util.TextUtils;

class PayBillPrintHandler implements PrintCallback {
	final PayBillActivity activity;

	PayBillPrintHandler(PayBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrinterInfo(CurrentPrintInfo info) {
		if (!TextUtils.isEmpty(info.getResult().getPrinterName())) {
			// No request is sent when the reported printer name is empty, so printing only starts
			// once a printer is configured.
			activity.onlinePayHelper.sendPrinter(1, 2, activity.getIntent().getStringExtra("id"), true);
		}
	}

	@Override
	public void onPrinterSet() {
		activity.onlinePayHelper.sendPrinter(1, 2, activity.getIntent().getStringExtra("id"), true);

	}

	@Override
	public void onPrinterList(PrintListInfo info) {
		// A null or empty list shows a toast saying no printer can be configured, instead of the
		// dialog.
		if (info.getShopPrinterList() != null && info.getShopPrinterList().size() > 0) {
			ArrayList<PrintItemBean> printList = new ArrayList<>();
			for (PrintListInfo.ShopPrinterListBean bean : info.getShopPrinterList()) {
				PrintItemBean item = new PrintItemBean();
				item.setId(bean.getID()); //打印机ID
				item.setTitle(bean.getPrinterName()); //打印机名
				item.setIsCheck(false);
				printList.add(item);
			}

			activity.onlinePayHelper.showPrintListDialog(printList, true);

		} else {
			ToastMessages.showCustomMessage("没有可配置的打印机");
		}
	}

	@Override
	public void onTicketSetting(PrintTicketInfo info) {
		if (info != null && info.getAdminTicketInfo() != null) {
			info.getAdminTicketInfo().isIsAutoPrint();
		}

		// Navigation happens only once a pay number is set. The pay number, the order code and an
		// overed flag of true are passed to the success screen.
		if (!android.text.TextUtils.isEmpty(activity.payNumber)) {
			Intent intent = new Intent(activity, CollectMoneySuccessActivity.class);
			intent.putExtra("Payid", activity.payNumber);
			intent.putExtra("OverId", activity.payOrderCode);
			intent.putExtra("IsOvered", true);
			activity.startActivity(intent);
		}
	}

	@Override
	public void onPrinted(PrintSucessInfo info) {
	}

	@Override
	public void onProductionPrinted(Object info) {
	}

}
