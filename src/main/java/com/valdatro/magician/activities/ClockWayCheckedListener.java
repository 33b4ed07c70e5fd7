/*
 * Radio-group listener for one clock-way row of ClockWayAdapter. Each of the four options shows
 * its own settings layout, hides the other three and writes the matching TechUpClockWay value into
 * the row's ClockWayBean. The clock and call options also open the soft keyboard on their number
 * field, using the activity reached through outerAdapter.outerAdapter.owner.activity.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.ClockWayBean;
import com.valdatro.magician.constants.TechUpClockWay;
import com.valdatro.magician.utils.WindowUtils;

class ClockWayCheckedListener
        implements RadioGroup.OnCheckedChangeListener {
    final ClockWayAdapter outerAdapter;
    final LinearLayout rotateLayout;
    final LinearLayout pointLayout;
    final LinearLayout callLayout;
    final RelativeLayout selectLayout;
    final ClockWayBean clockWayBean;
    final EditText pointEditText;
    final EditText callNoEditText;

    ClockWayCheckedListener(ClockWayAdapter clockWayAdapter, LinearLayout rotateLayout, LinearLayout pointLayout, LinearLayout callLayout, RelativeLayout selectLayout, ClockWayBean clockWayBean, EditText pointEditText, EditText callNoEditText) {
        outerAdapter = clockWayAdapter;
        this.rotateLayout = rotateLayout;
        this.pointLayout = pointLayout;
        this.callLayout = callLayout;
        this.selectLayout = selectLayout;
        this.clockWayBean = clockWayBean;
        this.pointEditText = pointEditText;
        this.callNoEditText = callNoEditText;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each handled id leaves exactly one of the four layouts VISIBLE. An id that matches none
        // of the cases changes neither the layouts nor the bean.
        switch (checkedId) {
            case R.id.radio_rotate:
                rotateLayout.setVisibility(View.VISIBLE);
                pointLayout.setVisibility(View.GONE);
                callLayout.setVisibility(View.GONE);
                selectLayout.setVisibility(View.GONE);
                // The bean stores the value from TechUpClockWay, not the radio id.
                clockWayBean.setClockWay(TechUpClockWay.ROTATE.getValue());
                break;
            case R.id.radio_board:
                rotateLayout.setVisibility(View.GONE);
                pointLayout.setVisibility(View.GONE);
                callLayout.setVisibility(View.GONE);
                // The board option shows selectLayout and opens no keyboard, unlike the clock and
                // call options.
                selectLayout.setVisibility(View.VISIBLE);
                clockWayBean.setClockWay(TechUpClockWay.ASSIGN_BOARD.getValue());
                break;
            case R.id.radio_clock:
                rotateLayout.setVisibility(View.GONE);
                pointLayout.setVisibility(View.VISIBLE);
                callLayout.setVisibility(View.GONE);
                selectLayout.setVisibility(View.GONE);
                clockWayBean.setClockWay(TechUpClockWay.ASSIGN_CLOCK.getValue());
                // The keyboard opens on pointEditText so the number can be typed at once.
                // Switching back to rotate or board does not close it here.
                WindowUtils.openSoftKeyboard(outerAdapter.outerAdapter.owner.activity, pointEditText);
                break;
            case R.id.radio_call:
                rotateLayout.setVisibility(View.GONE);
                pointLayout.setVisibility(View.GONE);
                callLayout.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.GONE);
                clockWayBean.setClockWay(TechUpClockWay.CALL_CLOCK.getValue());
                WindowUtils.openSoftKeyboard(outerAdapter.outerAdapter.owner.activity, callNoEditText);
                break;
        }
    }
}
