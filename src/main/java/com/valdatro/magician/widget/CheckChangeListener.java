/*
 * Reacts to a member being checked or unchecked in SearchMemberPopup's member list. It copies the
 * check state into the popup's searching flag and colours the confirm text blue when checked and
 * grey otherwise, so the colour always matches the flag.
 */
package com.valdatro.magician.widget;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.MemberListAdapter;
import com.valdatro.magician.utils.ColorUtils;

class CheckChangeListener implements MemberListAdapter.OnMemberCheckListener{
   final SearchMemberPopup.SearchResultHandler parentListener;
    final SearchMemberPopup dialog;
    
    CheckChangeListener(SearchMemberPopup.SearchResultHandler handler, SearchMemberPopup popup)
    {
        parentListener = handler;
        dialog = popup;
    }
    
    @Override
    public void oncheck(boolean checked)
    {
        dialog.searching = checked;
        if (checked) {
            dialog.confirmText.setTextColor(ColorUtils.GetColor(R.color.consumption_querry_blue));
        } else {
            dialog.confirmText.setTextColor(ColorUtils.GetColor(R.color.gray_font_color));
        }
    }
}
