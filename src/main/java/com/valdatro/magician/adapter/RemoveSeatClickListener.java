/*
 * Handles a click on a SeatAdapter cell. A seat cell removes its seat and refreshes; the trailing
 * extra cell calls the adapter's listener with null.
 */
package com.valdatro.magician.adapter;

import android.view.View;

class RemoveSeatClickListener implements View.OnClickListener {
    final SeatAdapter adapter;
    final int position;

    RemoveSeatClickListener(SeatAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The last cell is index seats.size(): with 3 seats, clicks on 0–2 remove and a click on 3
        // calls back. The count is read at click time.
        if (position != adapter.getCount()-1) {
            // Skips removal if the list has shrunk below this position since the cell was bound.
            if (position < adapter.seats.size()) {
                adapter.seats.remove(position);
                adapter.notifyDataSetChanged();
            }
        } else {
            if(adapter.listener!=null) {
                adapter.listener.callBack(null);
            }
        }

    }
}
