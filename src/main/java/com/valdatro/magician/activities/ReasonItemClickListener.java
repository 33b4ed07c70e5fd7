/*
 * Single-choice toggle for the change-reason list. Tapping an unchecked reason clears every item's
 * check flag, then checks that reason and shows its name. Tapping the checked reason clears all
 * flags and restores the placeholder prompt.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.valdatro.magician.R;
import com.valdatro.magician.info.ReasonListInfo;

class ReasonItemClickListener implements AdapterView.OnItemClickListener {

	final ChangeTechQueryActivity activity;

	ReasonItemClickListener(ChangeTechQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View convertView,
			int position, long id) {

		// The item is looked up by id cast to int, not by position, so this works only while the
		// adapter's ids equal positions; selectedReason also stays set after a toggle-off.
		activity.selectedReason = (ReasonListInfo) activity.reasonAdapter
				.getItem((int) id);

		if (!activity.selectedReason.isCheck()) {
			for (int i = 0; i < activity.reasonAdapter.getCount(); i++) {
				((ReasonListInfo) activity.reasonAdapter.getItem(i))
						.setCheck(false);
			}
			// The tapped row's CheckBox is set directly so it changes at once, before
			// notifyDataSetChanged rebinds the rows from the flags.
			CheckBox checkBox = (CheckBox) convertView
					.findViewById(R.id.check_id);
			checkBox.setChecked(true);

			activity.reasonTextView
					.setText(activity.selectedReason.getReason_name());
			activity.selectedReason.setCheck(true);

		} else {
			for (int i = 0; i < activity.reasonAdapter.getCount(); i++) {
				((ReasonListInfo) activity.reasonAdapter.getItem(i))
						.setCheck(false);
			}
			activity.reasonTextView.setText("点击选择更换原因");
			activity.selectedReason.setCheck(false);
			CheckBox checkBox = (CheckBox) convertView
					.findViewById(R.id.check_id);
			checkBox.setChecked(false);
		}
		// Rebinding makes the other rows reflect the cleared flags.
		activity.reasonAdapter.notifyDataSetChanged();
	}
}
