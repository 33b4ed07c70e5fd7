/*
 * Multi-choice handler that flips one button's selected state and reports the view's updated check
 * result.
 */
package com.valdatro.magician.widget;

import android.view.View;
import android.widget.Button;

class ToggleSelectClick implements View.OnClickListener {
    final CustomHorizontalCheckBoxView checkBox;
    final Button button;

    ToggleSelectClick(CustomHorizontalCheckBoxView checkBox, Button button) {
        this.checkBox = checkBox;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        this.button.setSelected(!this.button.isSelected());
        // Skipped when no listener is set, but the toggle still happens.
        if (this.checkBox.listener != null) {
            this.checkBox.listener.onCheckChanged(this.checkBox.getCheckResult());
        }
    }
}
