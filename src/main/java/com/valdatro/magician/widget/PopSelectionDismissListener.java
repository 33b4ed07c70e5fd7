/*
 * Dismiss handler for PopSelectionView's popup. It hides the cover layout and, for pop styles 0
 * and 1, restores the three tab arrows and labels to the pull-down icon and grey text. It then
 * flips checkDown when that view exists.
 */
package com.valdatro.magician.widget;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import com.valdatro.magician.R;

class PopSelectionDismissListener implements PopupWindow.OnDismissListener {
    final PopSelectionView view;

    PopSelectionDismissListener(PopSelectionView popSelectionView) {
        this.view = popSelectionView;
    }

    public void onDismiss() {
        this.view.coverLayout.setVisibility(View.GONE);
        // Both styles apply the same reset, and any other style leaves the arrows and label
        // colours unchanged.
        if (this.view.getPop_style() == 0) {
            this.view.leftArrow.setImageResource(R.mipmap.pull_down_icon);
            this.view.midArrow.setImageResource(R.mipmap.pull_down_icon);
            this.view.rightArrow.setImageResource(R.mipmap.pull_down_icon);
            this.view.leftText.setTextColor(Color.parseColor("#a8a8a8"));
            this.view.midText.setTextColor(Color.parseColor("#a8a8a8"));
            this.view.rightText.setTextColor(Color.parseColor("#a8a8a8"));
        } else if (this.view.getPop_style() == 1) {
            this.view.leftArrow.setImageResource(R.mipmap.pull_down_icon);
            this.view.midArrow.setImageResource(R.mipmap.pull_down_icon);
            this.view.rightArrow.setImageResource(R.mipmap.pull_down_icon);
            this.view.leftText.setTextColor(Color.parseColor("#a8a8a8"));
            this.view.midText.setTextColor(Color.parseColor("#a8a8a8"));
            this.view.rightText.setTextColor(Color.parseColor("#a8a8a8"));
        }
        if (this.view.checkDown != null) {
            // This inverts the current state rather than setting a fixed one, so each dismissal
            // toggles it once.
            this.view.checkDown.setChecked(!this.view.checkDown.isChecked());
        }
    }
}
