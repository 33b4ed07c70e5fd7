/*
 * Checkbox listener that marks a card list item as given or not, then has the owning adapter's
 * activity recalculate the price at once.
 */
package com.valdatro.magician.activities;

import android.widget.CompoundButton;

import com.valdatro.magician.bean.TegetherCardListBean;

class GiveCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final TogetherCardAdapter owner; final TegetherCardListBean bean;
    GiveCheckedChangeListener(TogetherCardAdapter owner, TegetherCardListBean bean) { this.owner = owner; this.bean = bean; }
    @Override public void onCheckedChanged(CompoundButton compoundButton, boolean checked) { bean.setGive(checked); owner.activity.calculatePrice(); }
}
