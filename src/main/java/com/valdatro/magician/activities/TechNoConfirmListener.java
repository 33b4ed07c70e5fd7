/*
 * Confirms a technician number for a clock-way row. The row's three text views are first handed to
 * the activity. Then, if a number was entered, technician info is requested with the row's clock
 * way, sex, phone and level, the card number and the commodity id.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valdatro.magician.bean.ClockWayBean;
import com.valdatro.magician.utils.ToastMessages;

class TechNoConfirmListener implements View.OnClickListener {

	final ClockWayListAdapter adapter;

	final TextView timeView, durationView, statusView;
	final EditText techNoEdit;
	final ClockWayBean clockWay;

	TechNoConfirmListener(ClockWayListAdapter adapter, TextView timeView,
			TextView durationView, TextView statusView, EditText techNoEdit,
			ClockWayBean clockWay) {
		this.adapter = adapter;
		this.timeView = timeView;
		this.durationView = durationView;
		this.statusView = statusView;
		this.techNoEdit = techNoEdit;
		this.clockWay = clockWay;
	}

	@Override
	public void onClick(View v) {
		// The views are reassigned even when the input turns out empty, and timeView maps to
		// techInfoText here, not techLevelText as in the submit listener.
		adapter.outer.activity.techInfoText = timeView;
		adapter.outer.activity.techMsgText = durationView;
		adapter.outer.activity.techLevelText = statusView;

		if (!TextUtils.isEmpty(techNoEdit.getText().toString())) {
			// A null phone number is sent as an empty string; no phone input is required on this
			// path.
			adapter.outer.activity.requestTechInfo(clockWay.getClockWay(),
					techNoEdit.getText().toString(),
					adapter.outer.activity.cardNo, clockWay.getTechSex(),
					clockWay.getPhoneNo() == null ? "" : clockWay.getPhoneNo(),
					adapter.commodity.getCommodity_id(),clockWay.getTechLevel());

		} else {
			ToastMessages.showCustomMessage("请输入技师工号");
		}
	}
}
