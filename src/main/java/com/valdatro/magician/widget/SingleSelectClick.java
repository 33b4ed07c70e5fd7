/*
 * Single-choice handler for the horizontal check box view: it deselects every button in the group,
 * selects its own button, and reports the new result.
 */
package com.valdatro.magician.widget;

import android.view.View;
import android.widget.Button;

class SingleSelectClick implements View.OnClickListener {
    final CustomHorizontalCheckBoxView checkBox;
    /**
     * The whole group, shared by every handler built for it; selectedButton is the one this
     * instance marks.
     */
    final Button[] buttons;
    final Button selectedButton;

    SingleSelectClick(CustomHorizontalCheckBoxView checkBox, Button[] buttons, Button selectedButton) {
        this.checkBox = checkBox;
        this.buttons = buttons;
        this.selectedButton = selectedButton;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < this.buttons.length; i++) {
            this.buttons[i].setSelected(false);
            this.selectedButton.setSelected(true);
        }
        // The result is read after the selection changes, so the listener sees the new state.
        if (this.checkBox.listener != null) {
            this.checkBox.listener.onCheckChanged(this.checkBox.getCheckResult());
        }
    }
}
