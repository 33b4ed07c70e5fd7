/*
 * Validates a clock-way row's technician number and phone input, then points the activity's shared
 * text views at this row. After that it requests technician info with the row's clock way, sex,
 * phone and level, the activity's card number and the adapter's commodity id.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.bean.ClockWayBean;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.ToastMessages;

class ClockWaySubmitListener implements View.OnClickListener {

	final ClockWayListAdapter holder;

	final EditText techNoEdit, phoneEdit;

	final TextView titleView, priceView, timeView;

	final ClockWayBean clockWay;

	ClockWaySubmitListener(ClockWayListAdapter holder, EditText techNoEdit,
			EditText phoneEdit, TextView titleView, TextView priceView,
			TextView timeView, ClockWayBean clockWay) {
		this.holder = holder;
		this.techNoEdit = techNoEdit;
		this.phoneEdit = phoneEdit;
		this.titleView = titleView;
		this.priceView = priceView;
		this.timeView = timeView;
		this.clockWay = clockWay;
	}

	@Override
	public void onClick(View v) {

		if (TextUtils.isEmpty(techNoEdit.getText().toString())) {
			ToastMessages.showCustomMessage("请输入技师工号");
			return;
		}

		// The phone field is required only when the saved preference type is 0; for any other type
		// an empty phone passes.
		if (TextUtils.isEmpty(phoneEdit.getText().toString())
				&& MagicianUserInfo.getInstance(AppLoader.getInstance())
						.getSavePreInfo().getPre_type() == 0) {
			ToastMessages.showCustomMessage("请输入手机号后四位");
			return;
		}

		// The activity's shared view fields are pointed at this row's views before the request, so
		// the row that submitted last owns them.
		holder.outer.activity.techMsgText = titleView;
		holder.outer.activity.techInfoText = priceView;
		holder.outer.activity.techLevelText = timeView;

		// The phone field's text is only checked for emptiness; the phone argument sent here comes
		// from clockWay.getPhoneNo().
		holder.outer.activity.requestTechInfo(clockWay.getClockWay(), techNoEdit
				.getText().toString(), holder.outer.activity.cardNo, clockWay
				.getTechSex(), clockWay.getPhoneNo(), holder.commodity
				.getCommodity_id(),clockWay.getTechLevel());
	}

}
