/*
 * Confirmation-dialog callback for CardConsumptionDetailsActivity: the positive button calls
 * delOrder with 0.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.DialogButtonListener;

class CardConsumptionDeleteOrderCallback implements DialogButtonListener {
    private final CardConsumptionDetailsActivity.ResponseHandler adapter;
    private final CardConsumptionDetailsActivity activity;

    CardConsumptionDeleteOrderCallback(CardConsumptionDetailsActivity.ResponseHandler adapter,
                                       CardConsumptionDetailsActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onPostBtnClick() {
        activity.delOrder(0);
    }

    /**
     * The negative choice is a no-op, so cancelling sends no delete request.
     */
    @Override
    public void onNegitiveBtnClick() {
    }
}
