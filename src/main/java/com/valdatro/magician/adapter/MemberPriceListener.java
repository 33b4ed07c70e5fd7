/*
 * Stores a checkbox's state on the member at the captured position in MemberListAdapter's list by
 * calling setMemberPrice with 1 for checked, 0 otherwise.
 */
package com.valdatro.magician.adapter;

import android.widget.CompoundButton;

class MemberPriceListener implements CompoundButton.OnCheckedChangeListener {

    final MemberListAdapter adapter;
    final int position;

    MemberPriceListener(MemberListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.adapter.members.get(position).setMemberPrice(isChecked ? 1 : 0);
    }
}
