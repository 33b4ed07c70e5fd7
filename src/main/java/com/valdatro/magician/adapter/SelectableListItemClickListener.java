/*
 * Makes the clicked row the single selected one. It clears the select flag on every item, sets it
 * on the item at the captured index and redraws the list. It then reports the index to the
 * adapter's listener, if one is set.
 */
package com.valdatro.magician.adapter;

import android.view.View;

/**
 * @Package 名: com.valdatro.magician.adapter
 * @Descrip: [item的监听类]
 *
 */
class SelectableListItemClickListener implements View.OnClickListener {
    final SelectableListAdapter owner;
    final int index;

    SelectableListItemClickListener(SelectableListAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < owner.list.size(); i++) {
            owner.list.get(i).setSelect(false);
        }
        owner.list.get(index).setSelect(true);

        // The flags are all final before the callback runs, so the listener sees exactly one
        // selected item.
        owner.notifyDataSetChanged();

        if (owner.listener != null) {
            owner.listener.onItemclick(index);
        }
    }
}
