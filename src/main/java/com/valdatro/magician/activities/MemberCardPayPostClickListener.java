/*
 * Receives the password entered in the popup and closes the popup if it is still referenced. It
 * then shows the loading view and starts the member card payment with that password.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.widget.PasswordInputPopup;

class MemberCardPayPostClickListener implements PasswordInputPopup.OnPostPasswordListener
{
    final MemberCardPayActivity activity;

    MemberCardPayPostClickListener(MemberCardPayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onpostclick(String password)
    {
        if(activity.passwordPopup != null)
            activity.passwordPopup.dismiss();
        activity.loadingView.setTransparentMode(2);
        activity.loadingView.showLoading();
        activity.payByMember(password);
    }
}
