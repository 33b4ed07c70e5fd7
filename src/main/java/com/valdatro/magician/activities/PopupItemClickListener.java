/*
 * Handles a choice in the search-type popup of the receptionist order search. It shows the chosen
 * label, records the type, sets the search field's hint and keyboard, then closes the popup.
 */
package com.valdatro.magician.activities;

import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.utils.AppConstants;

import java.util.List;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final ReceptionistOrderSearchActivity activity;
    final List items;
    final PopupWindow popup;

    PopupItemClickListener(ReceptionistOrderSearchActivity activity, List items, PopupWindow popup) {
        this.activity = activity;
        this.items = items;
        this.popup = popup;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // position indexes both items and hintResIds, so the two lists must line up entry for
        // entry.
        String selectText = (String) items.get(position);
        this.activity.keyLabel.setText(selectText);
        activity.searchType = position;
        String hintText = AppLoader.getInstance().getString(activity.hintResIds[position]);
        // Type 0 replaces the resource hint with a built one and accepts numbers only. Every other
        // type accepts text with the email-address variation.
        if (this.activity.searchType == 0) {
            hintText = AppConstants.getTypeString("请输入","号");
        }
        this.activity.keyEdit.setHint(hintText);
        if (activity.searchType == 0) {
            this.activity.keyEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            this.activity.keyEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
        }
        this.popup.dismiss();
    }
}
