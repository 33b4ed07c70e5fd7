/*
 * Keeps the two title radio buttons of the customer query screen in step with its view pager by
 * checking the button that matches the page just selected.
 */
package com.valdatro.magician.activities;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/**
 * 标题监听
 */
class CustomerQueryPageChangeListener implements ViewPager.OnPageChangeListener {
    final CustomerQueryNewActivity activity;

    CustomerQueryPageChangeListener(CustomerQueryNewActivity custormerSearchActivity) {
        this.activity = custormerSearchActivity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        // Page 0 checks the first button and any other index checks the second. The group's first
        // two children must be RadioButtons, or the casts throw.
        if (index == 0) {
            ((RadioButton) this.activity.tabRadioGroup.getChildAt(0)).setChecked(true);
            ((RadioButton) this.activity.tabRadioGroup.getChildAt(1)).setChecked(false);
        } else {
            ((RadioButton) this.activity.tabRadioGroup.getChildAt(0)).setChecked(false);
            ((RadioButton) this.activity.tabRadioGroup.getChildAt(1)).setChecked(true);
        }
    }

}
