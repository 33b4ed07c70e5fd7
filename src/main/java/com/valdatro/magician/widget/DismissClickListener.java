/*
 * Click listener that closes its SearchMemberPopup whenever the view it is attached to is clicked.
 */
package com.valdatro.magician.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener
{
    final SearchMemberPopup dialog;
    
    DismissClickListener(SearchMemberPopup popup)
    {
        dialog = popup;
    }
    
    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
