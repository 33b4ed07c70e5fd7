/*
 * When the popup closes, sets the member card pay activity's window alpha back to 1.0, whatever
 * alpha it had while the popup was open.
 */
package com.valdatro.magician.activities;

import android.widget.PopupWindow;

import com.valdatro.magician.utils.WindowUtils;

class MemberCardPayDismissListener implements PopupWindow.OnDismissListener
{
    final MemberCardPayActivity activity;

    MemberCardPayDismissListener(MemberCardPayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss()
    {
        WindowUtils.setWindowAlpha(activity, 1.0F);
    }
}
