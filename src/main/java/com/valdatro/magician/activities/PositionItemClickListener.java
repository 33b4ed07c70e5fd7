/*
 * List click handler for the seat selection screen that returns the tapped seat's number to the
 * calling screen and closes the selector.
 */
package com.valdatro.magician.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.bean.PositionBean;

class PositionItemClickListener implements AdapterView.OnItemClickListener {
    final PositionSelectHavaStatuActivity activity;

    PositionItemClickListener(PositionSelectHavaStatuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PositionBean roomBeanInfo = activity.seats.get(position);
        Intent data = new Intent(activity, OrderDetailActivity.class);
        // A null entry in activity.seats still returns RESULT_OK, just without the position_no
        // extra, so the caller must allow for a missing value.
        if (roomBeanInfo != null) {
            data.putExtra("position_no", roomBeanInfo.getSeat_no());
        }
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
