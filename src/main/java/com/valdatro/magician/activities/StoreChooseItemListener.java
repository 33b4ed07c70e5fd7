/*
 * Makes the store list behave as a single choice: on an item click it unchecks the check box in
 * every attached row, then checks the one in the clicked row.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.valdatro.magician.R;

// StroeChooseActivity中的ListView item点击事件
class StoreChooseItemListener implements AdapterView.OnItemClickListener{
    final StroeChooseActivity activity;

    StoreChooseItemListener(StroeChooseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != view) {
            // Loops up to the list's full count, but getChildAt returns only attached rows, so any
            // index beyond them gives null and is skipped.
            for (int i = 0; i < activity.listView.getCount(); i++) {
                View child = (View) parent.getChildAt(i);
                // 不可见的条目没有子View
                if (child == null) {
                    continue;
                }
                // Assumes every row layout contains a check_id view.
                CheckBox checkBox = (CheckBox) child.findViewById(R.id.check_id);
                checkBox.setChecked(false);
            }
            CheckBox cb = (CheckBox) view.findViewById(R.id.check_id);
            cb.setChecked(true);
        }
    }
}
