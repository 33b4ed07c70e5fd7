/*
 * Confirm handler for a SearchMemberPopup: while the popup is in searching mode, it finds the
 * checked member in the list's MemberListAdapter, passes it to the popup's listener and then
 * dismisses the popup.
 */
package com.valdatro.magician.widget;

import android.view.View;

import com.valdatro.magician.adapter.MemberListAdapter;
import com.valdatro.magician.bean.MemberListNewBean;

import java.util.ArrayList;

class SelectConfirmListener implements View.OnClickListener {
    final SearchMemberPopup dialog;

    SelectConfirmListener(SearchMemberPopup popup) {
        this.dialog = popup;
    }

    @Override
    public void onClick(View view) {
        if (dialog.searching) {
            ArrayList<MemberListNewBean> l = ((MemberListAdapter) dialog.listView.getAdapter()).getList();
            int mem = -1;
            // Later checked entries overwrite earlier ones, so when several are checked the last
            // one is reported.
            for (int i = 0; i < l.size(); i++) {
                if (l.get(i).isCheck()) {
                    mem = i;
                }
            }
            // With nothing checked or no listener set, the click does nothing and the popup stays
            // open.
            if (mem != -1) {
                if (dialog.listener != null) {
                    dialog.listener.onpostclick((MemberListNewBean) ((MemberListAdapter) dialog.listView.getAdapter()).getItem(mem));
                    dialog.dismiss();
                }
            }
        }
    }
}
