/*
 * Handles a tap on a position in SelectPositionAdapter. An empty room number opens
 * OrderSelectProjectActivity. Otherwise it shows loading and asks the adapter to check that room's
 * order, or shows an error state when there is no network.
 */
package com.valdatro.magician.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.R;
import com.valdatro.magician.activities.OrderSelectProjectActivity;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.widget.CustomLoadingView;

class SelectPositionClickListener implements View.OnClickListener {

    final SelectPositionAdapter adapter;
    final int position;

    SelectPositionClickListener(SelectPositionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(this.adapter.activity != null) {
            // The loading view is looked up from the activity's layout on each tap, and the posted
            // runnables use it.
            this.adapter.loadingView = (CustomLoadingView) this.adapter.activity.findViewById(R.id.custom_loading_view);
        }
        // The tapped index and its room number are recorded on the adapter before branching.
        this.adapter.count = position;
        adapter.tag = adapter.positions.get(position).getRoom_num();
        // Both null and empty room numbers take this branch, and the constant-first equals keeps a
        // null tag from throwing. KEY_CARD_NO then receives that same empty or null tag.
        if ("".equals(adapter.tag) || adapter.tag == null){
            Intent intent = new Intent(adapter.activity, OrderSelectProjectActivity.class);
            intent.putExtra("KEY_TECHNICIAN_WAY",1);
            // The adapter's handCardNo is sent under KEY_ROOM_NO.
            intent.putExtra("KEY_ROOM_NO",adapter.handCardNo);
            intent.putExtra("KEY_CARD_NO",adapter.tag);
            intent.putExtra("KEY_ROOM_POSITION",adapter.positions.get(position).getRoom_position());
            adapter.activity.startActivity(intent);
        }else{
            if (NetworkUtils.hasNetWork()){
                this.adapter.activity.runOnUiThread(new SelectPositionShowLoadingRunnable(this));
                adapter.requestCheckOrder(adapter.tag);
            }else {
                this.adapter.activity.runOnUiThread(new ShowErrorStateRunnable(this));
            }
        }
    }
}
