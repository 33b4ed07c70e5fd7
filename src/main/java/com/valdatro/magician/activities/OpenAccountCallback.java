/*
 * Callback for the open-account screen that acts on the activity's state, not on the result
 * object. With no floors loaded it requests the floor list; with floors it refuses a second
 * reserved choice or opens seat selection.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;

import com.valdatro.magician.callbacks.ResultCallback2;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.ToastMessages;

class OpenAccountCallback implements ResultCallback2 {

    final OpenAccountActivity activity;

    OpenAccountCallback(OpenAccountActivity activity) {
        this.activity = activity;
    }
    @Override
    public void callBack(Object result) {
        if (activity.floorList != null && activity.floorList.size() > 0) {
            //如果有预约房间  只能选一个
            if (activity.reserveCheckBox != null && activity.reserveCheckBox.isChecked() && activity.seatList != null && activity.seatList.size() > 0) {
                ToastMessages.showCustomMessage(AppConstants.getTypeString("有预约过，只能选择一个", "号"));
                return;
            } else if (activity.seatList == null || activity.peopleNumberInput.getText() != null && !TextUtils.isEmpty(activity.peopleNumberInput.getText())
                    && activity.seatList.size() < Integer.parseInt(activity.peopleNumberInput.getText().toString())) {
                activity.openSeatChoose();
            }
        } else {
            activity.requestFloorList(true);
        }
    }
}
