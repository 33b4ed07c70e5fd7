/*
 * Maps the checked radio button in the filter popup to a numeric state on its query params: cancel
 * gives 4, done gives 3, leaving gives 2 and ready-leave gives 1.
 */
package com.valdatro.magician.widget;

import android.widget.RadioGroup;

import com.valdatro.magician.R;

class StateRadioListener implements RadioGroup.OnCheckedChangeListener {
    final FiltratePopup stateHolder;

    StateRadioListener(FiltratePopup popup) {
        stateHolder = popup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // An unknown id returns without touching the state.
            default:
                return;
            case R.id.cancel_rb:
                stateHolder.queryParams.setState(4);
                return;
            case R.id.done_rb:
                stateHolder.queryParams.setState(3);
                return;
            case R.id.leaving_rb:
                stateHolder.queryParams.setState(2);
                return;
            // This case has no body and no return, so it leaves the switch and reaches setState(1)
            // below.
            case R.id.ready_leave_rb:

        }
        stateHolder.queryParams.setState(1);
    }
}
