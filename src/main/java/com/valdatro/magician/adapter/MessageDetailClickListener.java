/*
 * Click handler for a record's content cell that opens CustomMessageActivity with the record's
 * bill id under the extra "id".
 */
package com.valdatro.magician.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valdatro.magician.activities.CustomMessageActivity;

class MessageDetailClickListener implements View.OnClickListener {
    final CustormSearchDataAdapter adapter;
    final int position;

    MessageDetailClickListener(CustormSearchDataAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // An empty or null content string makes the click do nothing, so blank cells open no
        // detail screen.
        if (!TextUtils.isEmpty(adapter.items.get(position).getContent())) {
            Intent intent = new Intent(adapter.activity, CustomMessageActivity.class);
            intent.putExtra("id", adapter.items.get(position).getBill_id());
            adapter.activity.startActivity(intent);
        }
    }
}
