/*
 * Opens the room consumption details screen for the room in the tapped row, passing that row's
 * bean as the "roomBean" extra.
 */
package com.valdatro.magician.fragments;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.activities.RoomConsumptionDetailsActivity;
import com.valdatro.magician.bean.QueryRoomBean;

class RoomDetailClickListener implements View.OnClickListener {
    final RoomItemViewCallback owner;
    final QueryRoomBean bean;

    RoomDetailClickListener(RoomItemViewCallback owner, QueryRoomBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The intent is built with the query fragment's context and started from its activity, so
        // the fragment must still be attached when the tap happens.
        Intent intent = new Intent(owner.queryRoomFragment.getContext(), RoomConsumptionDetailsActivity.class);
        intent.putExtra("roomBean", bean);
        owner.queryRoomFragment.getActivity().startActivity(intent);
    }
}
