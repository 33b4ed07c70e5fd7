/*
 * Flips UnlockEngineerActivity's engineerSelected flag on each click and sets resultView's
 * background to match: the selection colour when selected, white when cleared. Both are changed
 * together, so they match unless other code changes one of them.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.R;

class UnlockEngineerToggleListener implements View.OnClickListener
{
    UnlockEngineerToggleListener(UnlockEngineerActivity activity)
    {
        this.activity = activity;
    }

    final UnlockEngineerActivity activity;

    @Override
    public void onClick(View v)
    {
        if (!activity.engineerSelected)
        {
            activity.engineerSelected = true;
            activity.resultView.setBackgroundColor(activity.getResources().getColor(R.color.select_list_item_color));
        }
        else
        {
            activity.engineerSelected = false;
            activity.resultView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
    }
}
