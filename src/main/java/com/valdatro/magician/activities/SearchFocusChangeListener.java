/*
 * Switches the search bar's right-hand text between 搜索 and 取消 as the search field gains or loses
 * focus.
 */
package com.valdatro.magician.activities;

import android.view.View;

class SearchFocusChangeListener implements View.OnFocusChangeListener {

	final BaseActivity activity;

	SearchFocusChangeListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if(hasFocus)
		{
			activity.rightTextView.setText("搜索");
			// The right text is made non-focusable, so tapping it cannot take focus away from the
			// search field.
			activity.rightTextView.setFocusable(false);
			activity.rightTextView.setFocusableInTouchMode(false);
			// With focus but an empty input the label ends as 取消, so 搜索 stays only while text is
			// present.
			if(activity.searchEditText.getText().toString().length() == 0)
			{
				activity.rightTextView.setText("取消");
			}
		}
		else
		{
			activity.rightTextView.setText("取消");
		}
	}
}
