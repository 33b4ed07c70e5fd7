/*
 * Takes the results of the printer flow on the order success screen and drives the activity's
 * printHelper2, tip text and loading view from them. When the ticket settings have auto-print on,
 * it asks for the current printer. A printer with a name, or a printer that has just been set,
 * leads to sendPrinter with the order's serial number. A printer list becomes a selection dialog.
 * Print replies fill printTipText2, and production print replies also dismiss the loading view and
 * toast either success or the error message.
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

import org.json.JSONException;
import org.json.JSONObject;

class OrderSuccessPrintCallback implements PrintCallback {
	final OrderSuccessActivity orderSuccessActivity;

	OrderSuccessPrintCallback(OrderSuccessActivity orderSuccessActivity) {
		this.orderSuccessActivity = orderSuccessActivity;
	}

	@Override
	public void onPrinterInfo(CurrentPrintInfo currentPrintInfo) {
		// No print is sent when the current printer has no name.
		if (!TextUtils.isEmpty(currentPrintInfo.getResult().getPrinterName()))
			orderSuccessActivity.printHelper2.sendPrinter(1, 17,
					orderSuccessActivity.successBean.getSerialNumber(), false);
	}

	@Override
	public void onPrinterList(PrintListInfo printListInfo) {
		if (printListInfo.getShopPrinterList() != null && printListInfo.getShopPrinterList().size() > 0) {
			ArrayList<PrintItemBean> printItems = new ArrayList();
			for (PrintListInfo.ShopPrinterListBean sb : printListInfo.getShopPrinterList()) {
				PrintItemBean item = new PrintItemBean();
				item.setId(sb.getID());
				item.setTitle(sb.getPrinterName());
				// Every entry starts unchecked, so the list given to the dialog has no printer
				// selected.
				item.setIsCheck(Boolean.valueOf(false));
				printItems.add(item);
			}
			orderSuccessActivity.printHelper2.showPrintListDialog(printItems, true);
		} else {
			// A null or empty printer list only shows a toast, and no dialog is opened.
			ToastMessages.showCustomMessage("没有可配置的打印机");
		}
	}

	@Override
	public void onPrinterSet() {
		orderSuccessActivity.printHelper2.sendPrinter(1, 17,
				orderSuccessActivity.successBean.getSerialNumber(), false);
	}

	@Override
	public void onPrinted(PrintSucessInfo info) {
		if (!org.apache.http.util.TextUtils.isEmpty(info.getResult())) {
			orderSuccessActivity.printTipText2.setVisibility(View.VISIBLE);
			orderSuccessActivity.printTipText2.setText(info.getResult());
		}
	}

	@Override
	public void onTicketSetting(PrintTicketInfo info) {
		if ((info != null) && (info.getAdminTicketInfo() != null)
				&& (info.getAdminTicketInfo().isIsAutoPrint())) {
			orderSuccessActivity.printHelper2.getPrinterInfo(true);
		}
	}

	@Override
	public void onProductionPrinted(Object data) {
		orderSuccessActivity.loadingView.dismiss();
		NetBaseInfo info = (NetBaseInfo) data;
		if (info != null) {
			if (!info.isError()) {
				ToastMessages.showCustomMessage("打印发送成功!");
				try {
					// The result string is parsed as JSON and its result field is shown. A missing
					// field throws JSONException, which is only logged, so the success toast still
					// appears but no tip text does.
					if (!TextUtils.isEmpty(info.getResultString())) {
						JSONObject jb = new JSONObject(info.getResultString());
						String printSuccessMsg = jb.getString("result");
						if (!TextUtils.isEmpty(printSuccessMsg)) {
							orderSuccessActivity.printTipText2.setVisibility(View.VISIBLE);
							orderSuccessActivity.printTipText2.setText(printSuccessMsg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return;
			}
			// Reached only for an error reply. A null reply dismisses the loading view and shows
			// nothing.
			ToastMessages.showCustomMessage(info.getErrMsg());
		}
	}
}
