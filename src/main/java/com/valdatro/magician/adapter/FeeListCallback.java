/*
 * Turns a network reply into a list of fee options and passes the result to the UI thread.
 * SynDealwithFunc parses the reply data as a JSON array of BatchFeeParentListItemInfo and reads
 * only the fee list of the first service of the first entry. For each fee it builds one feeobj
 * whose value is the price cast to int and whose content is the price followed by "元". Code 0
 * posts ShowTipDialogTask with that list, and code -200 posts ShowErrorMessageRunnable. A null
 * reply or any other code does nothing.
 */
package com.valdatro.magician.adapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.BatchFeeParentListItemInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.feeobj;

import java.util.ArrayList;
import java.util.List;

class FeeListCallback implements ResultCallback {

    final ServiceFeeQueryTask controller;

    FeeListCallback(ServiceFeeQueryTask serviceFeeQueryTask) {
        this.controller = serviceFeeQueryTask;
    }

    @Override
    public void SynDealwithFunc(Object object) {
        NetInfo result = (NetInfo) object;
        if (result != null) {
            if (result.getCode() == 0) {
                try {
                    List<BatchFeeParentListItemInfo> data = JSON.parseArray(result.getData(), BatchFeeParentListItemInfo.class);
                    ArrayList<feeobj> optionList = new ArrayList<>();
                    // An empty array or an empty service list throws IndexOutOfBoundsException,
                    // which is caught below, so no dialog is shown.
                    for (int i = 0; i < data.get(0).getServicelist().get(0).getFeelist().size(); i++) {
                        feeobj option = new feeobj();
                        // The cast truncates the price: a price of 88.5 gives value 88 and content
                        // "88.5元".
                        option.setValue((int) data.get(0).getServicelist().get(0).getFeelist().get(i).getPrice());
                        option.setContent(data.get(0).getServicelist().get(0).getFeelist().get(i).getPrice() + "元");
                        optionList.add(option);
                    }
                    controller.owner.activity.runOnUiThread(new ShowTipDialogTask(this, optionList));
                } catch (JSONException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            } else if (result.getCode() != -2 && result.getCode() == -200) {
                controller.owner.activity.runOnUiThread(new ShowErrorMessageRunnable(this, result));
            }
        }
    }
}
