/*
 * Confirm handler for a text-entry dialog on the pay method screen. It reads the typed phone or
 * member card number and, if it is non-empty, closes the dialog and requests member info.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;

import com.valdatro.magician.utils.StringUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.MessageDialog;

class MemberQueryConfirmListener implements DialogInterface.OnClickListener {
    final MessageDialog.Builder dialog;
    final SelectPayMethodActivity activity;

    MemberQueryConfirmListener(SelectPayMethodActivity outer, MessageDialog.Builder phoneDialog) {
        activity = outer;
        dialog = phoneDialog;
    }

    @Override
    public void onClick(DialogInterface which, int position) {
        String keyword = dialog.getEditString();
        // An empty entry shows a toast and leaves the dialog open so the user can type again.
        if (StringUtils.isEmpty(keyword)) {
            ToastMessages.showCustomMessage("请输入手机号或会员卡号");
        } else {
            which.dismiss();
            // The request also carries payInfo's card number, with isPeer true sent as 1 and false
            // as 0.
            activity.RequestMemberInfo(keyword, activity.payInfo.getCardNum(), activity.payInfo.isPeer() ? 1 : 0);
        }
    }
}
