/*
 * Click listener for one row of a TogetherCardAdapter. It stores the row position and the row's
 * two edit fields on the adapter's activity, then starts ChangeRoomStateActivity for a result.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.widget.CustomEdittext;

class RoomStateLauncher implements View.OnClickListener {
    final int position;
    final CustomEdittext firstEdit;
    final CustomEdittext secondEdit;
    final TogetherCardAdapter adapter;
    RoomStateLauncher(TogetherCardAdapter adapter, int position, CustomEdittext firstEdit, CustomEdittext secondEdit)
    {
        this.adapter = adapter;
        this.position = position;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
    }

    @Override public void onClick(View view)
    {
        // These are written before the launch, so they describe this row when the result for
        // request code 100 returns. A click on another row overwrites them.
        adapter.activity.pendingIndex = position;
        adapter.activity.roomNoTarget = firstEdit;
        adapter.activity.positionTarget = secondEdit;
        Intent intent = new Intent(adapter.activity, ChangeRoomStateActivity.class);
        intent.putExtra("entry_type", 1);
        adapter.activity.startActivityForResult(intent, 100);
    }

}
