/*
 * Records the tapped technician row in techChangeBean. It stores the index, sets that row's tech
 * id and number as the origin, shows the origin label, and picks the account id to change.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;


class TechItemClickListener implements AdapterView.OnItemClickListener {

	final ChangeTechQueryActivity activity;

	TechItemClickListener(ChangeTechQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView,
			View view, int position, long id) {
		// position is stored first and every later read goes through getIndex, so all fields come
		// from one infolist entry; position must lie within infolist.
		activity.techChangeBean.setIndex(position);
		activity.techChangeBean
				.setOrgin_id(activity.techChangeBean.getInfolist()
						.get(activity.techChangeBean
								.getIndex()).getTech_id());
		activity.techChangeBean.setOrgin_no(activity.techChangeBean
				.getInfolist().get(activity.techChangeBean.getIndex())
				.getTech_no());
		// For example, tech_no 12 is shown as 原技师：12.
		activity.originTechView.setText(String
				.format("原技师：%s", activity.techChangeBean
						.getInfolist()
						.get(activity.techChangeBean
								.getIndex()).getTech_no()));

		// 有新的billitemid时使用它，否则使用原来的billitemid
		if (!TextUtils.isEmpty(activity.techChangeBean.getInfolist()
				.get(activity.techChangeBean.getIndex())
				.getNew_bill_item_id())) {
			// The new bill item id is already text and is used as it is.
			activity.techChangeBean
					.setAccount_id(activity.techChangeBean
							.getInfolist()
							.get(activity.techChangeBean
									.getIndex())
							.getNew_bill_item_id());
		} else {
			// The fallback bill item id is turned into text with String.valueOf.
			activity.techChangeBean.setAccount_id(String
					.valueOf(activity.techChangeBean
							.getInfolist()
							.get(activity.techChangeBean
									.getIndex())
							.getBill_item_id()));
		}
	}
}
