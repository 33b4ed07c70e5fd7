package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ClickCallback2;

/**
 * Runs the activity's search when the callback fires.
 */
class DistributeCardSearchClickListener implements ClickCallback2
{
    final DistributeCardSearchActivity activity;

    DistributeCardSearchClickListener(DistributeCardSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onclick()
    {
        activity.search();
    }
}
