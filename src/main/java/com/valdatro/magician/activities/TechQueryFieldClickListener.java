/*
 * Click handler in the clock-way list that points the screen's shared result fields at this row's
 * views, then requests technician info for the number typed in.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valdatro.magician.bean.ClockWayBean;
import com.valdatro.magician.utils.ToastMessages;

class TechQueryFieldClickListener implements View.OnClickListener {

    final TextView techNameV;
    final TextView techPhoneV ;
    final EditText etTechNo ;
    final TextView techLevelV ;
    final ClockWayBean clockWaybean;
    final ClockWayAdapter adapter;

    TechQueryFieldClickListener(ClockWayAdapter adapter, TextView techNameV, TextView techPhoneV, TextView techLevelV, EditText etTechNo, ClockWayBean clockWaybean) {
        this.adapter = adapter;
        this.techNameV = techNameV;
        this.techPhoneV = techPhoneV;
        this.techLevelV = techLevelV;
        this.etTechNo = etTechNo;
        this.clockWaybean = clockWaybean;
    }

    @Override
    public void onClick(View v) {
        // The fields are reassigned before the empty check, so even a click that only shows the
        // toast changes which row they point at.
        adapter.outerAdapter.owner.activity.techInfoText = techNameV;
        adapter.outerAdapter.owner.activity.messageText = techPhoneV;
        adapter.outerAdapter.owner.activity.hiddenText = techLevelV;
        // A null phone number is sent as an empty string. The card number comes from the screen
        // and the id from the adapter's bean.
        if (!TextUtils.isEmpty(etTechNo.getText().toString()))
            adapter.outerAdapter.owner.activity.requestTechInfo(
                    clockWaybean.getClockWay(), etTechNo.getText().toString()
                    , adapter.outerAdapter.owner.activity.cardNo, clockWaybean.getTechSex()
                    , (clockWaybean.getPhoneNo() == null) ? "" : clockWaybean.getPhoneNo()
                    ,adapter.bean.getId(),clockWaybean.getTechLevel()
            );
        else
            ToastMessages.showCustomMessage("请输入技师工号");
    }
}
