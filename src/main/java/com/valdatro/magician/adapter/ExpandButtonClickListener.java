/*
 * Handles a click on an appointment row's operate button. It switches the button to the gray
 * background and the up-triangle icon on its right, then passes the captured position, clicked
 * view and holder to the adapter's listener.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.R;
import com.valdatro.magician.utils.ColorUtils;

class ExpandButtonClickListener implements android.view.View.OnClickListener{
    final AppointmentRecordByDayAdapter.AppointmentViewHolder holder;
    final AppointmentRecordByDayAdapter adapter;
    final int position;

    ExpandButtonClickListener(AppointmentRecordByDayAdapter adapter, AppointmentRecordByDayAdapter.AppointmentViewHolder holder,
                              int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.operateButton.setBackgroundResource(R.drawable.appointment_shape_on_gray);
        holder.operateButton.setCompoundDrawablesWithIntrinsicBounds(null, null, ColorUtils.GetDrawable
                (R.mipmap.triangle_up), null);
        // The listener is read from the adapter at click time, so one set after this object was
        // built still gets the event. When it is null, only the look of the button changes.
        AppointmentRecordByDayAdapter.OnBtnClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onBtnClick(position, v,holder);
        }
    }
}
