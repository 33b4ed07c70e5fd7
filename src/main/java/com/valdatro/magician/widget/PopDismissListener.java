/*
 * When the selection popup closes, flips the linked check view's checked state if one exists, and
 * resets the arrow image to the down arrow.
 */
package com.valdatro.magician.widget;

import android.widget.PopupWindow;

import com.valdatro.magician.R;

class PopDismissListener implements PopupWindow.OnDismissListener
{
    final NewPopSelectionView popView;
    
    PopDismissListener(NewPopSelectionView selectionView)
    {
        popView = selectionView;
    }
    
    @Override
    public void onDismiss()
    {
        if (popView.checkView != null) {
            popView.checkView.setChecked(!popView.checkView.isChecked());
        }
        popView.arrowImage.setImageResource(R.mipmap.arrow_down);
    }
}
