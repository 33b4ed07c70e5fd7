/*
 * Converts approval records for the DataCallback contract: onHandleMessage turns each
 * DownCheckOtherInfo into a DownClockOtherBean. The loading, refresh and total-message hooks do
 * nothing, and onPreHandleMessage passes its list through.
 */
package com.valdatro.magician.fragments;

import android.content.Context;

import com.valdatro.magician.bean.DownClockOtherBean;
import com.valdatro.magician.info.DownCheckOtherInfo;

import java.util.ArrayList;

/**
 * 处理回调
 */
class DownCheckDataHandler implements DownClockBaseFragment.DataCallback<ArrayList<DownCheckOtherInfo>, ArrayList<DownClockOtherBean>> {

    final DownCheckDisagreeFragment fragment;

    DownCheckDataHandler(DownCheckDisagreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingData() {

    }

    @Override
    public void onRefreshData() {

    }

    @Override
    public ArrayList<DownClockOtherBean> onHandleMessage(ArrayList<DownCheckOtherInfo> data) {

        ArrayList<DownClockOtherBean> downClockOtherBeens = new ArrayList<DownClockOtherBean>();

        for (int i = 0; i < data.size(); i++) {
            DownClockOtherBean downClockOtherBeen = new DownClockOtherBean();
            // Approval status 0, 1 and 2 each map to a fixed display label; any other value leaves
            // check_status at the bean's default.
            if(data.get(i).getApprove_status()==0){
                downClockOtherBeen.setCheck_status("等待审核");
            }else if(data.get(i).getApprove_status()==1){
                downClockOtherBeen.setCheck_status("审核同意");
            }else if(data.get(i).getApprove_status()==2){
                downClockOtherBeen.setCheck_status("审核不同意");
            }

            downClockOtherBeen.setCheck_time(data.get(i).getApprove_date());
            downClockOtherBeen.setCommit_time(data.get(i).getSubmit_date());
            downClockOtherBeen.setContent(data.get(i).getContent());
            downClockOtherBeen.setId(data.get(i).getApprove_id());
            downClockOtherBeen.setApprove_admincode(data.get(i).getApprove_admincode());
            downClockOtherBeens.add(downClockOtherBeen);
        }
        return downClockOtherBeens;
    }

    @Override
    public ArrayList<DownClockOtherBean> onPreHandleMessage(ArrayList<DownClockOtherBean> downClockOtherBeans, int from) {
        return downClockOtherBeans;
    }

    @Override
    public void onHandleTotalMessage(String jsonData, Context context) {

    }
}
