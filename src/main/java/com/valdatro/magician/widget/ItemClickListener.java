package com.valdatro.magician.widget;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener{
    final CheckListDialog owner;

    ItemClickListener(CheckListDialog owner){
        this.owner =owner;
    }
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes checkList directly, so the list order must match the adapter rows.
        owner.itemCallback.clickItem(owner.checkList.get(position));
    }
}
