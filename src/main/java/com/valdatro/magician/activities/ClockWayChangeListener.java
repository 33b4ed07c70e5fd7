/*
 * Radio-group handler for one clock-way row of ClockWayListAdapter. On each change it clears the
 * three number fields and shows only the layout for the chosen way. It then stores that way's
 * value on the row's ClockWayBean. Finally it refreshes the adapter title with the activity's
 * recalculated technician info for the commodity. Apart from a locked call-clock selection, every
 * listed way leaves the call layout's technician and phone fields enabled.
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

class ClockWayChangeListener implements RadioGroup.OnCheckedChangeListener {
    final EditText callNoEdit;
    final EditText clockNoEdit;
    final EditText extraEdit;
    final RelativeLayout boardLayout;
    final LinearLayout callLayout;
    final LinearLayout clockLayout;
    final LinearLayout rotateLayout;
    /**
     * Per-row bean whose clock way and lock flag this listener reads and writes.
     */
    final ClockWayBean clockWay;
    /**
     * Owning adapter, which supplies the commodity and the title view, and through outer, the
     * activity.
     */
    final ClockWayListAdapter owner;

    ClockWayChangeListener(ClockWayListAdapter owner, EditText callNoEdit, EditText clockNoEdit, EditText extraEdit, LinearLayout rotateLayout, LinearLayout clockLayout, LinearLayout callLayout, RelativeLayout boardLayout, ClockWayBean clockWay) {
        this.owner = owner;
        this.callNoEdit = callNoEdit;
        this.clockNoEdit = clockNoEdit;
        this.extraEdit = extraEdit;
        this.rotateLayout = rotateLayout;
        this.clockLayout = clockLayout;
        this.callLayout = callLayout;
        this.boardLayout = boardLayout;
        this.clockWay = clockWay;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        EditText tech_no;
        EditText phone_no;
        // Clearing happens before the switch, so changing way always drops numbers typed for the
        // previous way, even when checkedId matches no case.
        callNoEdit.setText("");
        clockNoEdit.setText("");
        extraEdit.setText("");
        switch (checkedId) {
            case R.id.radio_rotate: // 钟种：轮钟
                rotateLayout.setVisibility(View.VISIBLE);
                clockLayout.setVisibility(View.GONE);
                callLayout.setVisibility(View.GONE);
                boardLayout.setVisibility(View.GONE);
                clockWay.setClockWay(TechUpClockWay.ROTATE.getValue());
                // The call layout is hidden here, but its fields are switched back on so they are
                // not left disabled from an earlier locked call selection.
                tech_no = (EditText) callLayout.findViewById(R.id.call_tech_no);
                phone_no = (EditText) callLayout.findViewById(R.id.call_phone_no);
                tech_no.setEnabled(true);
                phone_no.setEnabled(true);
                break;
            case R.id.radio_clock: // 钟种：选钟
                rotateLayout.setVisibility(View.GONE);
                clockLayout.setVisibility(View.VISIBLE);
                callLayout.setVisibility(View.GONE);
                boardLayout.setVisibility(View.GONE);
                // Choosing a clock opens the soft keyboard on the clock-number field so the number
                // can be typed straight away.
                WindowUtils.openSoftKeyboard(owner.outer.activity, clockNoEdit);
                clockWay.setClockWay(TechUpClockWay.ASSIGN_CLOCK.getValue());
                tech_no = (EditText) callLayout.findViewById(R.id.call_tech_no);
                phone_no = (EditText) callLayout.findViewById(R.id.call_phone_no);
                tech_no.setEnabled(true);
                phone_no.setEnabled(true);
                break;
            case R.id.radio_call: // 钟种：点钟
                rotateLayout.setVisibility(View.GONE);
                clockLayout.setVisibility(View.GONE);
                callLayout.setVisibility(View.VISIBLE);
                tech_no = (EditText) callLayout.findViewById(R.id.call_tech_no);
                phone_no = (EditText) callLayout.findViewById(R.id.call_phone_no);
                // A lock value of 1 disables both fields for this one selection and is then reset
                // to 0. Example: isLock 1 gives disabled fields and isLock becomes 0; switching
                // away and back to call clock finds 0 and enables them.
                if (clockWay.getIsLock() == 1) {
                    tech_no.setEnabled(false);
                    phone_no.setEnabled(false);
                    clockWay.setIsLock(0);
                } else {
                    tech_no.setEnabled(true);
                    phone_no.setEnabled(true);
                }
                boardLayout.setVisibility(View.GONE);
                // The call number field gets the keyboard, matching the layout just shown.
                WindowUtils.openSoftKeyboard(owner.outer.activity, callNoEdit);
                clockWay.setClockWay(TechUpClockWay.CALL_CLOCK.getValue());
                break;
            // Like the rotate way, the board way opens no keyboard.
            case R.id.radio_board:
                rotateLayout.setVisibility(View.GONE);
                clockLayout.setVisibility(View.GONE);
                callLayout.setVisibility(View.GONE);
                boardLayout.setVisibility(View.VISIBLE);
                clockWay.setClockWay(TechUpClockWay.ASSIGN_BOARD.getValue());
                tech_no = (EditText) callLayout.findViewById(R.id.call_tech_no);
                phone_no = (EditText) callLayout.findViewById(R.id.call_phone_no);
                tech_no.setEnabled(true);
                phone_no.setEnabled(true);
                break;
            // An id outside the four radio buttons changes no visibility or way, yet the fields
            // were already cleared and the title below is still refreshed.
            default:
                break;
        }
        // This runs last, after setClockWay, so the activity's calculation happens once the bean
        // holds the new way.
        owner.titleView.setText(owner.outer.activity.calculateCurrentTechInfo(owner.commodity.getCommodity_id()));
    }
}
