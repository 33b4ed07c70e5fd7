/*
 * Forwards a list click to the owning MemberVerifyDialog's callback, using the clicked position as
 * a direct index into its items list.
 */
package com.valdatro.magician.widget;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener{
    final MemberVerifyDialog owner;

    ItemClickListener(MemberVerifyDialog owner){
        this.owner =owner;
    }
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.callback.clickItem(owner.items.get(position));
    }
}
