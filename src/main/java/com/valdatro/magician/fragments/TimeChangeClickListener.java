/*
 * Writes a chosen date into the time-change fragment's header and closes its popup. A pickingField
 * of 1 formats startDate into the start-time view, and any other value formats endDate into the
 * end-time view. The chosen date field must be set before the click.
 */
package com.valdatro.magician.fragments;

import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.utils.DateUtils;

class TimeChangeClickListener implements View.OnClickListener {
	final TimeChangeFragment fragment;

	TimeChangeClickListener(TimeChangeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.pickingField == 1) {
			TextView stime = (TextView) fragment.headerView.findViewById(R.id.start_time_id);
			stime.setText(DateUtils.formatMomentSpec(fragment.startDate,
					"yyyy年MM月dd日"));
		} else {
			TextView etime = (TextView) fragment.headerView.findViewById(R.id.end_time_id);
			etime.setText(DateUtils.formatMomentSpec(fragment.endDate,
					"yyyy年MM月dd日"));
		}
		// Closes the popup after either branch has written the date.
		fragment.popupWindow.dissmiss();
	}
}
