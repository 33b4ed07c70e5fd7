/*
 * Reacts to the clock-way radio group of one TogetherCardAdapter row. Each change clears the row's
 * three edit fields, shows only the layout that belongs to the chosen way, and records that way's
 * TechUpClockWay value on the row bean. It then recomputes the technician info text for infoIndex.
 * The clock and call choices also open the soft keyboard on their edit field.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.TegetherCardListBean;
import com.valdatro.magician.constants.TechUpClockWay;
import com.valdatro.magician.utils.WindowUtils;

class TogetherTechClockWayListener implements RadioGroup.OnCheckedChangeListener {

    final TogetherCardAdapter host;

    final EditText callEdit;

    final EditText clockEdit;

    final EditText inputEdit;

    final LinearLayout rotateLayout;

    final LinearLayout clockLayout;

    final LinearLayout callLayout;

    final RelativeLayout boardLayout;

    final TegetherCardListBean bean;

    final TextView infoView;

    final int infoIndex;

    TogetherTechClockWayListener(TogetherCardAdapter tegetAdapter, EditText callTech, EditText clockTech, EditText boardEdit, LinearLayout rotate, LinearLayout clock, LinearLayout call, RelativeLayout boardLayout, TegetherCardListBean listBean, TextView techinfoView, int index) {
        this.host = tegetAdapter;
        this.callEdit = callTech;
        this.clockEdit = clockTech;
        this.inputEdit = boardEdit;
        this.rotateLayout = rotate;
        this.clockLayout = clock;
        this.callLayout = call;
        this.boardLayout = boardLayout;
        this.bean = listBean;
        this.infoView = techinfoView;
        this.infoIndex = index;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The fields are cleared before the switch, so input typed under the previous way does not
        // carry over to the new one.
        callEdit.setText("");
        clockEdit.setText("");
        inputEdit.setText("");
        // Each known id makes exactly one of the four layouts visible. For example, radio_call
        // shows callLayout, hides the other three and stores CALL_CLOCK's value.
        switch (checkedId) {
            case R.id.radio_rotate:
                rotateLayout.setVisibility(View.VISIBLE);
                clockLayout.setVisibility(View.GONE);
                callLayout.setVisibility(View.GONE);
                boardLayout.setVisibility(View.GONE);
                bean.setTech_way(TechUpClockWay.ROTATE
                        .getValue());
                break;
            case R.id.radio_clock:
                rotateLayout.setVisibility(View.GONE);
                clockLayout.setVisibility(View.VISIBLE);
                callLayout.setVisibility(View.GONE);
                boardLayout.setVisibility(View.GONE);
                // The keyboard opens on clockEdit, the field inside the layout just shown.
                WindowUtils.openSoftKeyboard(host.activity, clockEdit);
                bean.setTech_way(TechUpClockWay.ASSIGN_CLOCK
                        .getValue());
                break;
            case R.id.radio_call:
                rotateLayout.setVisibility(View.GONE);
                clockLayout.setVisibility(View.GONE);
                callLayout.setVisibility(View.VISIBLE);
                boardLayout.setVisibility(View.GONE);
                // Likewise, the keyboard opens on callEdit, inside the now visible call layout.
                WindowUtils.openSoftKeyboard(host.activity, callEdit);
                bean.setTech_way(TechUpClockWay.CALL_CLOCK
                        .getValue());
                break;
            // The board choice, like rotate, shows its layout without opening a keyboard.
            case R.id.radio_board:
                rotateLayout.setVisibility(View.GONE);
                clockLayout.setVisibility(View.GONE);
                callLayout.setVisibility(View.GONE);
                boardLayout.setVisibility(View.VISIBLE);
                bean.setTech_way(TechUpClockWay.ASSIGN_BOARD
                        .getValue());
                break;
            // An unknown id changes no layout and leaves tech_way as it was, but the fields are
            // still cleared and the info is still recomputed.
            default:
                break;
        }
        // The info is recomputed on every change, after the bean's tech_way and the cleared fields
        // are in place.
        infoView.setText(host.activity.calculateTogetherTechInfo(infoIndex));
    }
}
