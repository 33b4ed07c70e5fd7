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

/**
 * Switches a clock-way row between four modes: shows that mode's panel, hides the others and
 * records the mode in the bean.
 */
class ClockWayCheckedListener
        implements RadioGroup.OnCheckedChangeListener {
    final ClockWayAdapter outerAdapter;
    final LinearLayout layout1;
    final LinearLayout layout2;
    final LinearLayout layout3;
    final RelativeLayout layout4;
    final ClockWayBean clockWayBean;
    final EditText et5;
    final EditText et6;

    ClockWayCheckedListener(ClockWayAdapter clockWayAdapter, LinearLayout linearLayout, LinearLayout linearLayout1, LinearLayout linearLayout2, RelativeLayout relativeLayout, ClockWayBean clockWayBean1, EditText editText, EditText editText1) {
        outerAdapter = clockWayAdapter;
        layout1 = linearLayout;
        layout2 = linearLayout1;
        layout3 = linearLayout2;
        layout4 = relativeLayout;
        clockWayBean = clockWayBean1;
        et5 = editText;
        et6 = editText1;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case leaves exactly one of the four layouts visible. An id not listed changes
        // nothing, so a new radio button needs its own case.
        switch (checkedId) {
            case R.id.radio_rotate:
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.GONE);
                layout4.setVisibility(View.GONE);
                // The bean holds the enum's value, not the enum itself.
                clockWayBean.setClockWay(TechUpClockWay.ROTATE.getValue());
                break;
            case R.id.radio_board:
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.GONE);
                layout4.setVisibility(View.VISIBLE);
                clockWayBean.setClockWay(TechUpClockWay.ASSIGN_BOARD.getValue());
                break;
            case R.id.radio_clock:
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                layout3.setVisibility(View.GONE);
                layout4.setVisibility(View.GONE);
                clockWayBean.setClockWay(TechUpClockWay.ASSIGN_CLOCK.getValue());
                // Assign-clock and call-clock open the keyboard on their own number field, using
                // the activity reached through the adapter chain; rotate and board do not open it.
                WindowUtils.openSoftKeyboard(outerAdapter.outerAdapter.owner.activity, et5);
                break;
            case R.id.radio_call:
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.VISIBLE);
                layout4.setVisibility(View.GONE);
                clockWayBean.setClockWay(TechUpClockWay.CALL_CLOCK.getValue());
                WindowUtils.openSoftKeyboard(outerAdapter.outerAdapter.owner.activity, et6);
                break;
        }
    }
}
