/*
 * Click handler for one InputDialog tip tile: it makes that position the dialog's selectedIndex
 * and redraws the grid so the highlight moves.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class TipItemClickListener implements View.OnClickListener {
    final InputDialog.TipItemAdapter adapter;
    final int position;

    TipItemClickListener(InputDialog.TipItemAdapter adapter, int index) {
        this.adapter = adapter;
        this.position = index;
    }

    @Override
    public void onClick(View view) {
        adapter.dialog.selectedIndex = position;
        InputMethodManager imm = (InputMethodManager) adapter.dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the commit button's window token, then clears the typed text,
        // so commit sends the chosen item with an empty string.
        imm.hideSoftInputFromWindow(adapter.dialog.commitButton.getWindowToken(), 0);
        adapter.dialog.inputField.setText("");
        adapter.notifyDataSetChanged();
    }
}
