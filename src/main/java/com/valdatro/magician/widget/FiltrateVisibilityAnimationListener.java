/*
 * Animation listener that makes a target view visible once an animation ends, but only when it was
 * built with showOnEnd true. The start and repeat hooks do nothing.
 */
package com.valdatro.magician.widget;

import android.view.View;
import android.view.animation.Animation;

class FiltrateVisibilityAnimationListener implements Animation.AnimationListener
{
    final boolean visibleOnEnd;
    final View targetView;
    final FiltratePopup owner;
    
    FiltrateVisibilityAnimationListener(FiltratePopup popup, boolean showOnEnd, View view)
    {
        owner = popup;
        visibleOnEnd = showOnEnd;
        targetView = view;
    }
    

    @Override
    public void onAnimationStart(Animation animation)
    {
        
    }
    
    @Override
    public void onAnimationEnd(Animation animation)
    {
        // With visibleOnEnd false, the view keeps whatever visibility it had when the animation
        // ended.
        if (visibleOnEnd)
        {
            targetView.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}
