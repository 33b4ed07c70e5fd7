/*
 * Writes a checkbox's state into the member at a fixed position in MemberListAdapter's list
 * through setMemberPayOff, storing 1 when checked and 0 when unchecked.
 */
package com.valdatro.magician.adapter;

import android.widget.CompoundButton;

class MemberPayOffListener implements CompoundButton.OnCheckedChangeListener {

    final MemberListAdapter adapter;
    final int position;

    MemberPayOffListener(MemberListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.adapter.members.get(position).setMemberPayOff(isChecked ? 1 : 0);
    }
}
