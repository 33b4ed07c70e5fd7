/*
 * Click listener that finishes the package expense query activity and so closes that screen.
 */
package com.valdatro.magician.activities;

import android.view.View;

class PackageExpenseBackListener implements View.OnClickListener {

	final PackageExpenseQueryActivity activity;

	PackageExpenseBackListener(PackageExpenseQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
