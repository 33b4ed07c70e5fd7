/*
 * Click handler for one row of InputDialog's FrameItemAdapter. It stores the row as the dialog's
 * selectedIndex, hides the soft keyboard, clears the typed text, then redraws the list so the new
 * selection shows.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ItemSelectListener implements View.OnClickListener
{
    final int position;
    final InputDialog.FrameItemAdapter listAdapter;
    
    ItemSelectListener(InputDialog.FrameItemAdapter adapter, int itemPosition)
    {
        listAdapter = adapter;
        position = itemPosition;
    }
    
    @Override
    public void onClick(View view)
    {
        listAdapter.dialog.selectedIndex = position;
        ((InputMethodManager) ((InputMethodManager) listAdapter.dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(listAdapter.dialog.commitButton.getWindowToken(), 0);
        listAdapter.dialog.inputField.setText("");
        listAdapter.notifyDataSetChanged();
    }
}
