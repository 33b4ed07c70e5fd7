/*
 * Task that dismisses the popup window of the selection view that owns the given
 * PopItemClickListener; it is posted with a delay.
 */
package com.valdatro.magician.widget;

import java.util.TimerTask;

class DismissTask extends TimerTask
{
    final PopItemClickListener owner;
    
    DismissTask(PopItemClickListener listener)
    {
        owner = listener;
    }
    
    @Override
    public void run()
    {
        owner.popView.popupWindow.dismiss();
    }
}
