/*
 * Receives the discount type picked in the inner filter popup, unchecks typeCheck and writes the
 * type's id and name into DiscountPopup.
 */
package com.valdatro.magician.widget;

import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.callbacks.ItemSelectListener;

class ZoneFilterSelectListener implements ItemSelectListener {
    final DiscountPopup popup;

    ZoneFilterSelectListener(DiscountPopup popup) {
        this.popup = popup;
    }

    public void onSelectItem(Object item, int position) {
        this.popup.typeCheck.setChecked(false);
        ZoneFilterBean bean = (ZoneFilterBean)item;
        this.popup.discountType = bean.getId();
        this.popup.typeText.setText(bean.getName());
        // Picking id 0, the no-reduction entry, also clears the reason and amount fields, which is
        // what the confirm check for type 0 requires.
        if(bean.getId() == 0) {
            this.popup.reasonEdit.setText("");
            this.popup.payoffEdit.setText("");
            this.popup.typeText.setText(bean.getName());
        }

    }
}
