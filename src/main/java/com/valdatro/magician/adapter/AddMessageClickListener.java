/*
 * On click, opens AddMessageActivity for one row's card, passing the card ID, from the fragment
 * the adapter holds.
 */
package com.valdatro.magician.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.activities.AddMessageActivity;
import com.valdatro.magician.bean.RoomConListBean;

class AddMessageClickListener implements View.OnClickListener {
    final RoomConListBean bean;
    final RoomConDetailAdapter owner;

    AddMessageClickListener(RoomConDetailAdapter roomConDetailAdapter, RoomConListBean bean) {
        this.owner = roomConDetailAdapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.tag.getContext(), AddMessageActivity.class);

        intent.putExtra("HAND_CARD_NO_ID", bean.getLcardid());

        // Started from the fragment with request code 0, so the result comes back to that
        // fragment's onActivityResult.
        owner.tag.startActivityForResult(intent, 0);
    }
}
