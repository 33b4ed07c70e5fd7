/*
 * When ChangeNumPopup reports a post, reloads data through the ConsumptionListAdapter's activity.
 * The MemberListNewBean it receives is ignored, and the whole list is requested again.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.bean.MemberListNewBean;
import com.valdatro.magician.widget.ChangeNumPopup;

class MemberActionListener implements ChangeNumPopup.OnChangeNumListener {

    final ConsumptionListAdapter adapter;

    MemberActionListener(ConsumptionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onpostclick(MemberListNewBean newMember) {
        adapter.activity.requestDatas();
    }
}
