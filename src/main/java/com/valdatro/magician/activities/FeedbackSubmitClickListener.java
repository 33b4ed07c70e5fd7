/*
 * Submit button handler for the feedback screen. It checks, in order, a two-second click throttle,
 * network availability, non-empty text, a logged-in user and a 140-character limit. Only then does
 * it pass the text to the activity's submitFeedback.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class FeedbackSubmitClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackSubmitClickListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public void onClick(View arg0) {
        // lastClickTime lives on the activity and is updated only on accepted clicks. For example,
        // a click 1500 ms after the last accepted one is ignored, while one at 2001 ms goes
        // through.
        if (System.currentTimeMillis() - this.activity.lastClickTime > 2000) {
            this.activity.lastClickTime = System.currentTimeMillis();
        } else {
            return;
        }

        if (!NetworkUtils.isNetworkerConnect()) {
            ToastMessages.showCustomMessage("当前网络不可用，请检查网络设置");
            return;
        }

        String feedback = null;
        if (activity.feedbackEdit.getEditableText() != null) {
            feedback = activity.feedbackEdit.getEditableText().toString();
        }
        if (feedback != null && !feedback.equals("")) {
            MagicianUserInfo userInfo = MagicianUserInfo.getInstance(AppLoader.getInstance());
            // A user_id of 0 ends the method silently, with no toast and no submission.
            if (userInfo.getUser_id() != 0) {
                // Length counts UTF-16 chars, so exactly 140 is accepted and 141 shows the limit
                // toast.
                if (feedback.length() > 140) {
                    ToastMessages.show("TOAST_MSG_FEEDBACK_BELLOW_140");
                } else {
                    activity.submitFeedback(feedback);
                }
            }
        } else {
            ToastMessages.show("TOAST_MSG_FEEDBACK_CONTENT_NOT_NULL");
        }
    }
}
