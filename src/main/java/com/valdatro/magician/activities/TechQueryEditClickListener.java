/*
 * Click handler in the clock-way list that requests technician info for the technician number
 * typed in. Before the request, it points the screen's shared result fields at this row's views.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valdatro.magician.bean.ClockWayBean;
import com.valdatro.magician.utils.ToastMessages;

/**
 * 修改技师
 */
class TechQueryEditClickListener implements View.OnClickListener {
    final TextView techPhoneV;
    final TextView techNameV;
    final EditText etTechNo;
    final TextView techLevelV;
    final ClockWayBean clockWaybean;
    final ClockWayAdapter adapter;

    TechQueryEditClickListener(ClockWayAdapter adapter, EditText etTechNo, TextView techNameV, TextView techPhoneV, TextView techLevelV, com.valdatro.magician.bean.ClockWayBean clockWaybean) {
        this.adapter = adapter;
        this.etTechNo = etTechNo;
        this.techNameV = techNameV;
        this.techPhoneV = techPhoneV;
        this.techLevelV = techLevelV;
        this.clockWaybean = clockWaybean;
    }

    @Override
    public void onClick(View v) {
        // An empty number shows a toast and sends nothing, and in that case the screen's fields
        // are not reassigned.
        if (!TextUtils.isEmpty(etTechNo.getText().toString())) {
            // These screen fields are overwritten by each row's click, so they always point at the
            // row that clicked last.
            adapter.outerAdapter.owner.activity.techInfoText = techNameV;
            adapter.outerAdapter.owner.activity.messageText = techPhoneV;
            adapter.outerAdapter.owner.activity.hiddenText = techLevelV;
            // A null phone number is sent as an empty string. The card number comes from the
            // screen and the id from the adapter's bean.
            adapter.outerAdapter.owner.activity.requestTechInfo(clockWaybean.getClockWay(), etTechNo.getText().toString(), adapter.outerAdapter.owner.activity.cardNo, clockWaybean.getTechSex(), clockWaybean.getPhoneNo() == null ? "" : clockWaybean.getPhoneNo(), adapter.bean.getId(), clockWaybean.getTechLevel());
        } else {
            ToastMessages.showCustomMessage("请输入技师工号");
        }
    }
}
