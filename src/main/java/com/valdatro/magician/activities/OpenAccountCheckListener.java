/*
 * Reacts to the open-table check box. Checking it shows the phone field, resets the people count
 * to "1" and trims the seat list to its first seat, while unchecking it only hides the phone
 * field.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.CompoundButton;

import com.valdatro.magician.bean.SeatBean;

/**
 * 开台页CheckBox监听
 */
class OpenAccountCheckListener implements CompoundButton.OnCheckedChangeListener {
    final OpenAccountActivity activity;

    OpenAccountCheckListener(OpenAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            activity.phoneLayout.setVisibility(View.VISIBLE);
            activity.peopleNumberInput.setText("1");
            // Keeps only the first seat, so seats A, B and C become just A. A null or empty list
            // is left alone.
            if (activity.seatList !=null &&activity.seatList.size()>0){
                SeatBean sb = activity.seatList.get(0);
                activity.seatList.clear();
                activity.seatList.add(sb);
                activity.seatAdapter.notifyDataSetChanged();
            }
        }else{
            activity.phoneLayout.setVisibility(View.GONE);
        }
    }
}
