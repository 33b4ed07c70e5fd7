/*
 * Click handler for one tile of a CommitInputDialog.ItemGridAdapter: it records that tile as the
 * dialog's selectedPosition and refreshes the grid so the highlight moves.
 */
package com.valdatro.magician.widget;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
    final CommitInputDialog.ItemGridAdapter adapter;
    final int position;

    OptionClickListener(CommitInputDialog.ItemGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.dialog.disableMode == 1) {
            adapter.dialog.selectedPosition = position;
            adapter.notifyDataSetChanged();
        } else {
            adapter.dialog.selectedPosition = position;
            // Unless disableMode is 1, choosing a tile also clears the text typed in inputEdit.
            adapter.dialog.inputEdit.setText("");
            adapter.notifyDataSetChanged();
        }
    }
}
