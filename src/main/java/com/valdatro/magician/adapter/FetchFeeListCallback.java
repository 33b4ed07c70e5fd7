/*
 * Handles the fee list reply for FetchFeeListTask. It hides the loading view, then turns the fee
 * list of the first service into feeobj options and hands them to ShowTipRunnable. If the reply
 * has code -200, it shows the server's message instead. All UI work is posted with runOnUiThread
 * on the presenter's activity.
 */
package com.valdatro.magician.adapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.BatchFeeParentListItemInfo;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.feeobj;

import java.util.ArrayList;

class FetchFeeListCallback implements ResultCallback {
    final FetchFeeListTask task;

    FetchFeeListCallback(FetchFeeListTask task) {
        this.task = task;
    }

    @Override
    public void SynDealwithFunc(Object result) {
        NetInfo info = (NetInfo) result;
        // Loading is dismissed before the result is examined, so it closes on success, on error
        // codes and on a null result alike.
        this.task.presenter.activity.runOnUiThread(new FetchFeeListDismissLoadingRunnable(this));
        if (info != null) {
            if (info.getCode() == 0) {
                //服务金额列表跟该产品价格名称
                try {
                    ArrayList<BatchFeeParentListItemInfo> itemParentList = (ArrayList<BatchFeeParentListItemInfo>) JSON.parseArray(info.getData(), BatchFeeParentListItemInfo.class);

                    ArrayList<feeobj> feeOptions = new ArrayList<>();

                    // Only the first service of the first parent item is read. An empty array or
                    // list throws, and that is caught below like a parse error.
                    for (int i = 0; i < itemParentList.get(0).getServicelist().get(0).getFeelist().size(); i++) {
                        feeobj feeOption = new feeobj();
                        // The option value is the price truncated by the int cast, while the text
                        // appends 元 to the uncast price.
                        feeOption.setValue((int) itemParentList.get(0).getServicelist().get(0).getFeelist().get(i).getPrice());
                        feeOption.setContent(itemParentList.get(0).getServicelist().get(0).getFeelist().get(i).getPrice() + "元");
                        feeOptions.add(feeOption);
                    }
                    // Options reach the UI only when parsing and the loop finish. A parse or index
                    // error is printed and the user sees nothing more.
                    this.task.presenter.activity.runOnUiThread(new ShowTipRunnable(this, feeOptions));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            } else if (info.getCode() == -2) {
            } else if (info.getCode() == -200) {
                this.task.presenter.activity.runOnUiThread(new FetchFeeListShowMessageRunnable(this, info));
            }
        }
    }
}
