/*
 * Print callback for the order-success screen. Printer info, printer list and printer set events
 * are ignored. A print result is shown in the activity's tip text, ticket settings can start an
 * automatic print, and a production print reply ends the loading view and reports success or the
 * error. The activity's tip text, print helper, loading view and success bean are shared through
 * the activity reference.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.callbacks.PrintCallback;
import com.valdatro.magician.info.CurrentPrintInfo;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.PrintListInfo;
import com.valdatro.magician.info.PrintSucessInfo;
import com.valdatro.magician.info.PrintTicketInfo;
import com.valdatro.magician.utils.ToastMessages;

import org.apache.http.util.TextUtils;
import org.json.JSONException;
import org.json.JSONObject;

class OrderSuccessProductionPrintCallback implements PrintCallback {
    final OrderSuccessActivity activity;
    OrderSuccessProductionPrintCallback(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrinterInfo(CurrentPrintInfo printInfo) {

    }

    @Override
    public void onPrinterList(PrintListInfo printListInfo) {

    }

    @Override
    public void onPrinterSet() {

    }


    @Override
    public void onPrinted(PrintSucessInfo sucessInfo) {
        // Only a non-empty result is shown; an empty result leaves the tip text unchanged.
        if (!TextUtils.isEmpty(sucessInfo.getResult())) {
            activity.printTipText.setVisibility(View.VISIBLE);
            activity.printTipText.setText(sucessInfo.getResult());
        }
    }

    @Override
    public void onTicketSetting(PrintTicketInfo ticketInfo) {
        // If the settings or their admin ticket info are null, no print is sent.
        if (ticketInfo != null && ticketInfo.getAdminTicketInfo() != null) {
            if (ticketInfo.getAdminTicketInfo().isIsAutoPrint()) {
                // The number 13 and the order's serial number are passed to the print helper
                // unchanged.
                activity.printHelper.sendPrinter2(13, activity.successBean.getSerialNumber(),false);
            }
        }
    }

    @Override
    public void onProductionPrinted(Object data) {
        // The loading view is dismissed first, so it closes even when data is null.
        activity.loadingView.dismiss();
        NetBaseInfo netInfo = (NetBaseInfo) data;
        if (netInfo != null) {
            if (netInfo.isError() == false) {
                ToastMessages.showCustomMessage("打印发送成功");

                try{
                    // The reply string is parsed as a JSON object, and its result field is shown
                    // when it is non-empty; bad JSON or a missing field throws JSONException,
                    // which is only logged after the success toast.
                    if (android.text.TextUtils.isEmpty(netInfo.getResultString()) == false){
                        JSONObject jObject = new JSONObject(netInfo.getResultString());
                        String result = jObject.getString("result");

                        if (android.text.TextUtils.isEmpty(result) == false){
                            activity.printTipText.setVisibility(View.VISIBLE);
                            activity.printTipText.setText(result);
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }

            }
            else{
                // On error, the server's message is shown in place of the success toast.
                ToastMessages.showCustomMessage(netInfo.getErrMsg());
            }
        }
    }
}
