package com.valdatro.magician.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.bean.FuncRoomChildBean;

class ChangeFuncRoomItemClickListener implements AdapterView.OnItemClickListener {
    final ChangeFuncRoomActivity activity;

    ChangeFuncRoomItemClickListener(ChangeFuncRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Single selection: every room is cleared, then the tapped one is marked. An empty list
        // ignores the tap.
        if (activity.roomChildAdapter.getList() != null && activity.roomChildAdapter.getList().size() > 0) {
            for (int i = 0; i < activity.roomChildAdapter.getList().size(); i++) {
                ((FuncRoomChildBean) activity.roomChildAdapter.getList().get(i)).setIsSelect(0);
            }
            ((FuncRoomChildBean) activity.roomChildAdapter.getList().get(position)).setIsSelect(1);
            activity.roomChildAdapter.notifyDataSetChanged();

            // A room with no number clears the displayed number instead of leaving the previous
            // one.
            if (!TextUtils.isEmpty(((FuncRoomChildBean) activity.roomChildAdapter.getList().get(position)).getRoom_no()))
                activity.originalRoomNoView.setText(((FuncRoomChildBean) activity.roomChildAdapter.getList().get(position)).getRoom_no());
            else
                activity.originalRoomNoView.setText("");
        }
    }
}
