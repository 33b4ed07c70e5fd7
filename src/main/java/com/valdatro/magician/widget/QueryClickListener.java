/*
 * Click handler for the member popup's query action. It greys the confirm text, then searches with
 * the current text of the key field.
 */
package com.valdatro.magician.widget;

import android.view.View;

import com.valdatro.magician.R;
import com.valdatro.magician.utils.ColorUtils;

class QueryClickListener implements View.OnClickListener
{
    final SearchMemberPopup dialog;
    
    QueryClickListener(SearchMemberPopup popup)
    {
        dialog = popup;
    }
    
    @Override
    public void onClick(View view)
    {
        // Resets the confirm text to grey; CheckChangeListener turns it blue again only when a
        // member is checked.
        dialog.confirmText.setTextColor(ColorUtils.GetColor(R.color.gray_font_color));
        dialog.searchCard(dialog.keyEdit.getText().toString());
    }
}
