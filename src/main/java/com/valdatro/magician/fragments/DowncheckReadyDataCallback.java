/*
 * Converts the server's early clock-off records for DowncheckReadyFragment into DownClockCheckBean
 * rows for the list. onHandleMessage builds one bean per record, in order, copying the content,
 * submit date and approve id and turning the numeric approve status into a display label. That id
 * later becomes approve_id in the approval or rejection request. The other callbacks do nothing,
 * and the pre-handle step returns its list as given.
 */
package com.valdatro.magician.fragments;

import android.content.Context;

import com.valdatro.magician.bean.DownClockCheckBean;
import com.valdatro.magician.info.DownCheckReadyInfo;

import java.util.ArrayList;

class DowncheckReadyDataCallback implements DownClockBaseFragment.DataCallback<ArrayList<DownCheckReadyInfo>, ArrayList<DownClockCheckBean>> {
    final DowncheckReadyFragment owner;

    DowncheckReadyDataCallback(DowncheckReadyFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public ArrayList<DownClockCheckBean> onHandleMessage(ArrayList<DownCheckReadyInfo> objResult) {
        ArrayList<DownClockCheckBean> tempList = new ArrayList<>();

        for(int i = 0; i < objResult.size(); ++i) {
            DownClockCheckBean bean = new DownClockCheckBean();
            // Statuses 0, 1 and 2 map to waiting, approved and rejected labels, and any other
            // value leaves the bean's check status unset.
            if(objResult.get(i).getApprove_status() == 0) {
                bean.setCheck_status("等待审核");
            } else if(objResult.get(i).getApprove_status() == 1) {
                bean.setCheck_status("审核同意");
            } else if(objResult.get(i).getApprove_status() == 2) {
                bean.setCheck_status("审核不同意");
            }

            bean.setContent(objResult.get(i).getContent());
            bean.setCommit_time(objResult.get(i).getSubmit_date());
            // This id is what the agree and disagree confirm listeners send back as approve_id.
            bean.setId(objResult.get(i).getApprove_id());
            tempList.add(bean);
        }

        return tempList;
    }

    @Override
    public void onHandleTotalMessage(String jsonData, Context context) {
    }

    @Override
    public void onLoadingData() {
    }

    @Override
    public ArrayList<DownClockCheckBean> onPreHandleMessage(ArrayList<DownClockCheckBean> tempList, int dataSize) {
        return tempList;
    }

    @Override
    public void onRefreshData() {
    }
}
