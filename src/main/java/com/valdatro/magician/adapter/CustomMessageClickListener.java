/*
 * Handles a click on a CustomDataAdapter content cell. If that row has non-empty content, it opens
 * CustomMessageActivity through the adapter's context with the row's bill id under the extra key
 * "id". Empty content does nothing.
 */
package com.valdatro.magician.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valdatro.magician.activities.CustomMessageActivity;
import com.valdatro.magician.bean.CustomDataBean;

class CustomMessageClickListener implements View.OnClickListener {

    final CustomDataAdapter owner;
    final int position;

    CustomMessageClickListener(CustomDataAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reads the adapter's items at click time, so a list swapped in by addAdapter is the one
        // the position indexes.
        if (!TextUtils.isEmpty(owner.items.get(position).getContent())) {
            Intent intent = new Intent(owner.context, CustomMessageActivity.class);
            intent.putExtra("id", owner.items.get(position).getBill_id());
            owner.context.startActivity(intent);
        }
    }
}
