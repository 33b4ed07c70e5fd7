/*
 * Shows the date chosen in the popup in the start or end field of the owning fragment, picked by
 * the fragment's dateTarget, and then closes the popup.
 */
package com.valdatro.magician.fragments;

import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.utils.DateUtils;

class DateSelectClickListener implements View.OnClickListener {
    final CountChangeDetailFragment fragment;

    DateSelectClickListener(CountChangeDetailFragment countChangeDetailFragment) {
        fragment = countChangeDetailFragment;
    }

    @Override
    public void onClick(View view) {
        // A dateTarget of 1 writes beginDate into the start field; any other value writes endDate
        // into the end field, both in the year-month-day pattern given here.
        if (fragment.dateTarget == 1) {
            ((TextView) fragment.rootView.findViewById(R.id.start_time_id)).setText(DateUtils.formatMomentSpec(fragment.beginDate, "yyyy年MM月dd日"));
        } else {
            ((TextView) fragment.rootView.findViewById(R.id.end_time_id)).setText(DateUtils.formatMomentSpec(fragment.endDate, "yyyy年MM月dd日"));
        }
        // The popup is closed only after the text is set, so the field already holds the chosen
        // date when the popup disappears.
        fragment.popupWindow.dissmiss();
    }
}
