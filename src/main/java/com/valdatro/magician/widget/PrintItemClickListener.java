/*
 * Row click handler for the printer list. It hands the dialog's callback the print item at the
 * clicked position, taken from the same list the dialog's adapter displays.
 */
package com.valdatro.magician.widget;

import android.view.View;
import android.widget.AdapterView;

class PrintItemClickListener implements AdapterView.OnItemClickListener {
    final PrintSelectDialog dialog;

    PrintItemClickListener(PrintSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.callback.clickItem(dialog.printItems.get(position));
    }
}
