/*
 * Forwards the ClickCallback click to search on the DistributeCardSearchActivity it was built
 * with.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ClickCallback;

class DistributeCardSearchClickListener implements ClickCallback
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
