package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.bean.MacketingBean;

/**
 * A tapped marketing staff member is handed back to the caller as "MACKETING_DATA" with
 * RESULT_OK, and the picker closes.
 */
class SetMarketingStaffItemClickListener implements AdapterView.OnItemClickListener {
	final SetMarketingStaffActivity activity;

	SetMarketingStaffItemClickListener(SetMarketingStaffActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("MACKETING_DATA", (MacketingBean) parent.getItemAtPosition(position));
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
