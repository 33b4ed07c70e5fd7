/*
 * Turns the choice in a horizontal check box row into the customer state filter of the query
 * screen and reloads the list.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.CheckBoxListener;
import com.valdatro.magician.widget.CustomHorizontalCheckBoxView;

class CustomerStateCheckListener implements CheckBoxListener {
    final CustomerQueryActivity activity;
    final CustomHorizontalCheckBoxView view;

    CustomerStateCheckListener(CustomerQueryActivity customerQueryActivity, CustomHorizontalCheckBoxView customHorizontalCheckBoxView) {
        activity = customerQueryActivity;
        view = customHorizontalCheckBoxView;
    }

    @Override
    public void onCheckChanged(Object obj) {
        // getCheckResult must hold an Integer. 0 and 1 map to themselves and every other value
        // maps to 2, and the same number goes to both the state and chosenIndex so they never
        // differ.
        if (((Integer) view.getCheckResult()).intValue() == 0) {
            activity.setCurrent_states(0);
            activity.chosenIndex = 0;
        } else if (((Integer) view.getCheckResult()).intValue() == 1) {
            activity.setCurrent_states(1);
            activity.chosenIndex = 1;
        } else {
            activity.setCurrent_states(2);
            activity.chosenIndex = 2;
        }
        // The reload happens after the filter is set so it uses the new state.
        activity.RefreshData();
    }
}
