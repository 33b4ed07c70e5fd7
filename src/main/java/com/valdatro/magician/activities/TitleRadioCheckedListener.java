/*
 * Moves the customer query view pager to the page of the checked title button and records the
 * matching search type: 0 for the first button and 1 for the second.
 */
package com.valdatro.magician.activities;

import android.support.annotation.IdRes;
import android.widget.RadioGroup;

import com.valdatro.magician.R;

/**
 * ViewPage切换事件
 */
class TitleRadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final CustomerQueryNewActivity activity;

    TitleRadioCheckedListener(CustomerQueryNewActivity custormerSearchActivity) {
        activity = custormerSearchActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Any other checked id leaves both the page and the search type unchanged.
        if (checkedId == R.id.title_rb_1) {
            activity.viewPager.setCurrentItem(0);
            activity.searchType = 0;
        } else if (checkedId == R.id.title_rb_2) {
            activity.viewPager.setCurrentItem(1);
            activity.searchType = 1;
        }
    }
}
