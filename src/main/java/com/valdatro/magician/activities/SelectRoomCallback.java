/*
 * Submit callback for room selection. On submit with a non-null item, it casts the item to feeobj
 * and calls getValue, so any other item type throws ClassCastException. Cancel does nothing.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.info.feeobj;
import com.valdatro.magician.callbacks.SubmitCallback;

class SelectRoomCallback implements SubmitCallback
{
    final SelectRoomActivity activity;

    SelectRoomCallback(SelectRoomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleSubmit(String tag, Object item)
    {
        if(item != null)
        {
            ((feeobj)item).getValue();
        }
    }

    @Override
    public void handleCancel()
    {
    }
}
