/*
 * Restores a row's button background when the popup opened from that row of
 * RoomAppointmentRecordByDayFragment closes. The view holder is kept from the time the popup
 * opened so that the fragment's adapter can reset that same row.
 */
package com.valdatro.magician.fragments;

import android.widget.PopupWindow;

import com.valdatro.magician.adapter.AppointmentRecordByDayAdapter;

class DismissListener implements PopupWindow.OnDismissListener {
    final AppointmentRecordByDayAdapter.AppointmentViewHolder viewHolder;

    final RoomAppointmentRecordByDayFragment owner;

    DismissListener(RoomAppointmentRecordByDayFragment fragment, AppointmentRecordByDayAdapter.AppointmentViewHolder viewHolder) {
        this.owner = fragment;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onDismiss() {
        this.owner.adapter.setButtonBg(this.viewHolder);
    }
}
