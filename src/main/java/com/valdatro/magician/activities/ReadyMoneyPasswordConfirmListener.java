/*
 * Confirms the member card password dialog on the ready money pay screen and starts the card
 * payment.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.MessageDialog;

class ReadyMoneyPasswordConfirmListener implements DialogInterface.OnClickListener {
    final ReadyMoneyPayActivity activity;
    final MessageDialog.Builder dialog;

    ReadyMoneyPasswordConfirmListener(ReadyMoneyPayActivity readyMoneyPayActivity, MessageDialog.Builder builder) {
        activity = readyMoneyPayActivity;
        dialog = builder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String password = dialog.getEditString();
        
        // An empty password keeps the dialog open and only shows a toast, so no payment is
        // attempted.
        if (TextUtils.isEmpty(password)) {
            ToastMessages.showCustomMessage("密码不能为空");
        } else {
            dialogInterface.dismiss();

            // The loading view is shown before the payment call so it is up while the request
            // runs.
            activity.loadingView.showLoading();
            activity.payWithMemberCard(password);
        }
    }
}
