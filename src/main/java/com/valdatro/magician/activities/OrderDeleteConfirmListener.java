/*
 * Confirm dialog callback. The positive button asks the activity held by the item click listener
 * to delete the order with argument 1; the negative button does nothing.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.DialogButtonListener;

class OrderDeleteConfirmListener implements DialogButtonListener
{
    final CardConsumptionItemClickListener holder;

    OrderDeleteConfirmListener(CardConsumptionItemClickListener listener)
    {
        holder = listener;
    }

    @Override
    public void onPostBtnClick()
    {
        holder.activity.delOrder(1);
    }

    @Override
    public void onNegitiveBtnClick()
    {
    }
}
