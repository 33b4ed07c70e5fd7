/*
 * Opens a popup that lists the items of one time card on the pay screen, and wires its dismiss and
 * confirm actions.
 */
package com.valdatro.magician.activities;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.valdatro.magician.R;
import com.valdatro.magician.utils.DoubleClickUtils;
import com.valdatro.magician.widget.TimeCardListPopup;

class TimeCardItemClickListener implements View.OnClickListener {
    final TimeCardItemAdapter adapter;
    final int position;

    TimeCardItemClickListener(TimeCardItemAdapter timeCardItemAdapter, int position) { 
        adapter = timeCardItemAdapter;
        this.position = position;
    }


    @Override
    public void onClick(View arg0) {
        // A quick second tap is ignored so two popups are not opened.
        if(DoubleClickUtils.isFastDoubleClick()){
            return;
        }
        // The popup gets the item list of the card at this row's position and the position itself,
        // which comes back as parentPos on confirm.
        TimeCardListPopup pop = new TimeCardListPopup(adapter.payMethodAdapter.activity, adapter.payMethodAdapter.activity.timeCardData.getData().get(this.position).getItemInfos(), this.position);

        pop.setOutsideTouchable(false);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is centred on the activity's main view.
        pop.showAtLocation((View) adapter.payMethodAdapter.activity.findViewById(R.id.main), Gravity.CENTER, 0, 0);
        // The listeners are attached after the popup is shown and take this listener, so they can
        // reach the adapter and position later.
        pop.setOnDismissListener(new WindowAlphaResetOnDismissListener(this));
        pop.setOnPostBtnClickListener(new TimeCardItemPostClickListener(TimeCardItemClickListener.this));
    }
}
