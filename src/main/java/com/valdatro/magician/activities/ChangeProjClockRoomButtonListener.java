/*
 * Button callback for the clock-room project-change screen. When entryType is nonzero, either side
 * button finishes the screen with RESULT_OK. With entryType 0, either side button re-runs the
 * order list query using the current search text. The custom button calls findBackCameraId.
 */
package com.valdatro.magician.activities;

import android.app.Activity;

import com.valdatro.magician.callbacks.ButtonCallback;

class ChangeProjClockRoomButtonListener implements ButtonCallback {
    final ChangeProjInClockRoomManagerActivity activity;

    ChangeProjClockRoomButtonListener(ChangeProjInClockRoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleRightButtonClick(Object object) {
        if (activity.entryType != 0) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            // The search text is read at click time, so the query uses whatever the field holds
            // then, including an empty string.
            activity.RequsetOrderList(activity.searchKeyEdit.getText().toString());
        }
    }

    @Override
    public void handleLeftButtonClick(Object object) {
        if (activity.entryType != 0) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.RequsetOrderList(activity.searchKeyEdit.getText().toString());
        }
    }

    @Override
    public void handleCustormButtonClick(Object object) {
        activity.findBackCameraId();
    }
}
